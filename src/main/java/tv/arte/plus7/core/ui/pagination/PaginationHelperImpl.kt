/*
 * Loads the next page of a zone slider and publishes the outcome through a shared state holder.
 * The caller passes the next-page url with the zone list and position. The helper skips a url
 * equal to the last one requested and fetches the page on the default dispatcher. It then builds
 * teasers from the items, using display options, the language preference and the video blocker,
 * and sets a PaginationState with the zone position, the following page url and the teasers. On
 * error it sets an unsuccessful state, and either outcome is published only when the list exists
 * and the position lies inside it.
 */
package tv.arte.plus7.core.ui.pagination

import teasers.TeaserBuilder
import zones.ZoneElement
import pagination.PaginationState
import tv.arte.plus7.service.api.emac.EmacRepository
import tracking.ZoneTrackingData
import kotlinx.coroutines.withContext
import state.MutableStateHolder
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.teaserview.TeaserUtils

class PaginationHelperImpl(
    private val emacRepository: EmacRepository,
    private val videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider,
) : PaginationHelper {

    /**
     * Each call replaces the held value, so observers see only the most recent page or failure.
     */
    private val paginationState = MutableStateHolder<PaginationState>()
    /**
     * Only the last url is kept, so requesting A, then B, then A again fetches A twice.
     */
    private var lastRequestedUrl: String? = null

    override suspend fun paginateZoneSlider(
        listZone: List<ZoneElement?>?,
        nextPageUrl: String,
        zonePosition: Int,
        useSquareTeaser: Boolean,
        displayOptions: EmacDisplayOptions?,
        zoneTrackingData: ZoneTrackingData,
        lastItemIndex: Int?
    ) {
        // The same url is never requested twice in a row.
        if (lastRequestedUrl == nextPageUrl) return
        // Recorded before the fetch, so a url whose fetch failed is skipped if it is passed again
        // right away.
        lastRequestedUrl = nextPageUrl

        withContext(dispatcherProvider.defaultDispatcher()) {
            emacRepository.api.fetchZoneContent(nextPageUrl).handle(
                onSuccess = { emacResponse ->
                    if (listZone != null && zonePosition < listZone.size) {

                        // A null data list still leads to a successful state built from no items.
                        val items = emacResponse.data.orEmpty()

                        // Titles are hidden only when showItemTitle is false; missing options or a
                        // null flag keep them shown.
                        val hideItemName = !(displayOptions?.showItemTitle ?: true)
                        val language = preferenceFactory.preferences().lang
                        val teaserLayoutType = TeaserUtils.layoutTypeFor(displayOptions)

                        // Drawable resource ids for the white and the default theme
                        val eventIconRes = if (displayOptions?.theme?.shouldUseWhiteTheme() == true) {
                            2131231742
                        } else {
                            2131231741
                        }

                        val teasers = TeaserBuilder.build(
                            zoneItems = items,
                            hideName = hideItemName,
                            videoBlocker = videoBlocker,
                            language = language,
                            teaserLayoutType = teaserLayoutType,
                            isSquareConfig = useSquareTeaser,
                            eventIconRes = eventIconRes,
                            zoneTrackingData = zoneTrackingData,
                            lastItemBuId = lastItemIndex
                        )

                        withContext(dispatcherProvider.io()) {
                            // The response's own next-page url is stored so the caller can ask for
                            // the page after this one.
                            paginationState.set(
                                PaginationState(
                                    paginationSuccess = true,
                                    zonePosition = zonePosition,
                                    nextPageUrl = emacResponse.nextPageUrl,
                                    result = teasers,
                                )
                            )
                        }
                    }
                },
                onError = {
                    withContext(dispatcherProvider.io()) {
                        if (listZone != null && zonePosition < listZone.size) {
                            // Only the flag and the position are given, so the caller can tell
                            // which slider failed.
                            paginationState.set(
                                PaginationState(
                                    paginationSuccess = false,
                                    zonePosition = zonePosition,
                                )
                            )
                        }
                    }
                }
            )
        }
    }
}

/*
 * Loads the next page of a zone slider and publishes the result through state. Each call takes a
 * page URL as a guard in currentPageUrl. It then fetches the zone content and maps its teasers on
 * the IO dispatcher. Finally it switches to the main dispatcher to write a success or failure
 * PaginationState for the zone's position. The state is written only when listZone is non-null and
 * zonePosition is inside it.
 */
package tv.arte.plus7.util.pagination

import kotlinx.coroutines.withContext
import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacDisplayOptions
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.teaser.TeaserUtils
import tv.arte.plus7.presentation.util.PaginationState
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.api.emac.EmacTeaserMapper
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.viewmodel.ZoneItem

class PaginationHelperImpl(
    private val emacRepository: EmacRepository,
    private val videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider
) : PaginationHelper {
    /**
     * Holds the URL of the last requested page that has not failed, or null. A failure clears it
     * only if no newer URL has replaced it.
     */
    private var currentPageUrl: String? = null

    override val state = ad.a_2<PaginationState>()

    override suspend fun paginateZoneSlider(
        listZone: List<ZoneItem>?,
        nextPageUrl: String,
        zonePosition: Int,
        useSquareTeaser: Boolean,
        displayOptions: EmacDisplayOptions?
    ) {
        // The same page is requested only once
        if (currentPageUrl == nextPageUrl) return
        // Set before the request, so a repeat call for the same URL returns without fetching while
        // it loads or after it succeeded; a failure clears it so the same URL can be fetched again.
        currentPageUrl = nextPageUrl
        // The fetch and teaser mapping run here. The state and guard writes switch to the main
        // dispatcher.
        withContext(dispatcherProvider.io()) {
            // If listZone is null or zonePosition is out of range (e.g. position 3 with 3 zones),
            // a success publishes nothing. A failure then only releases the guard.
            emacRepository.getZoneContent(nextPageUrl).fold(
                onSuccess = { zone ->
                    if (listZone == null || zonePosition >= listZone.size) return@fold
                    val newTeasers = EmacTeaserMapper.map(
                        arteEmacTeasers = zone.data ?: listOf(),
                        disableCountdown = !(displayOptions?.showItemTitle ?: true),
                        videoBlocker = videoBlocker,
                        lang = preferenceFactory.getLanguagePreferences().lang,
                        teaserLayoutType = TeaserUtils.getTeaserLayoutType(displayOptions),
                        useSquareTeaser = useSquareTeaser,
                        teaserBackgroundDrawableResId = if (
                            displayOptions?.theme?.shouldUseWhiteTheme() == true
                        ) R.drawable.teaser_background_white else R.drawable.teaser_background_regular
                    )
                    withContext(dispatcherProvider.main()) {
                        // The teasers were mapped with the countdown disabled only when
                        // showItemTitle is false, so null options keep it. The white background is
                        // used only when the theme asks for it, and null zone data gives an empty
                        // list.
                        state.value = PaginationState(
                            success = true,
                            zonePosition = zonePosition,
                            nextPageUrl = zone.nextPageUrl,
                            paginatedTeasers = newTeasers,
                        )
                    }
                },
                onFailure = {
                    withContext(dispatcherProvider.main()) {
                        // The URL check keeps a failure from clearing a guard already taken by a
                        // later call for a different page.
                        if (currentPageUrl == nextPageUrl) currentPageUrl = null
                        if (listZone == null || zonePosition >= listZone.size) return@withContext
                        // A failed state carries only the flag and the position, with no next URL
                        // or teasers.
                        state.value = PaginationState(
                            success = false,
                            zonePosition = zonePosition
                        )
                    }
                }
            )
        }
    }
}

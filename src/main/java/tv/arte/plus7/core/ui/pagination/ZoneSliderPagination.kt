/*
 * Fetches one more page of a horizontal slider and turns its elements into program teasers that
 * the slider can append. The page comes from the paginator's data source and is mapped with its
 * video blocker and current language. Only ProgramTeaser results are kept. The outcome lands in
 * the paginator's shared paging state, tagged with the zone position.
 */
package tv.arte.plus7.core.ui.pagination

import app.emac2.EmacTeaserMapper
import app.program.ProgramTeaser
import app.program.Zone
import app.ui.helpers.PagedSliderContainer
import kotlinx.coroutines.withContext
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

/**
 * Loads the page at [pageUrl] of the slider at [zonePosition] and publishes it in
 * [ZoneSliderPaginator.pagingState] on the main dispatcher. Both outcomes are published only for a
 * zone position that exists.
 */
internal suspend fun paginateZoneSlider(
    paginator: ZoneSliderPaginator,
    pageUrl: String,
    zones: List<Zone>?,
    zonePosition: Int,
    @Suppress("UNUSED_PARAMETER") displayOptions: EmacDisplayOptions?,
    squareTeaser: Boolean,
    zoneTrackingData: ZoneTrackingData?,
    lastItemIndex: Int?,
) {
    // Checked before the fetch, so a result for a missing zone is dropped. For example, with three
    // zones, position 3 gives false, and so does a null list.
    val known = zones != null && zonePosition < zones.size
    // A page without data maps to an empty list. With squareTeaser the teasers use the square
    // layout, otherwise the landscape one.
    paginator.emacRepository.dataSource.fetchNextPage(pageUrl).consumeSuspend(
        onSuccess = { content ->
            if (!known) return@consumeSuspend
            val teasers = EmacTeaserMapper.mapElementsToTeasers(
                zonePosition,
                zoneTrackingData,
                lastItemIndex,
                content.data.orEmpty(),
                paginator.videoBlocker,
                paginator.preferenceFactory.languagePreferences.getLanguage(),
                if (squareTeaser) TeaserLayoutType.SQUARE else TeaserLayoutType.LANDSCAPE,
                false,
                false
            ).filterIsInstance<ProgramTeaser>()
            withContext(paginator.dispatcherProvider.mainDispatcher) {
                // The nextPageUrl lets the following call ask for the page after this one.
                paginator.pagingState.value = PagedSliderContainer(
                    success = true,
                    position = zonePosition,
                    nextPageUrl = content.nextPageUrl,
                    teasers = teasers
                )
            }
        },
        onError = {
            if (!known) return@consumeSuspend
            withContext(paginator.dispatcherProvider.mainDispatcher) {
                // A failure carries no teasers and no next page address.
                paginator.pagingState.value = PagedSliderContainer(success = false, position = zonePosition)
            }
        }
    )
}

/*
 * Fetches one grid zone page and turns it into teaser UI models, plus an optional deeplink for
 * loading more. A fetch error is returned unchanged, and a null or empty element list becomes a
 * NoContent error. Otherwise the elements are mapped as landscape, non-highlight teasers in the
 * user's language, with the video blocker applied and tablet layout taken from device info.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import app.emac2.EmacTeaserMapper
import app.teaser.toTeaserUiModel
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

suspend fun loadGridZoneContent(
    dependencies: GridZoneDependencies,
    esiUrl: String,
    zoneTrackingData: ZoneTrackingData?
): Result2<Failure, GridZoneViewModel.GridZoneContentData> {
    // Only this page is fetched; its nextPageUrl is used later only to decide whether to keep the
    // button deeplink.
    return when(val response = dependencies.emacRepository.dataSource.fetchNextPage(esiUrl)) {
        is Result2.Error -> response
        is Result2.Success -> {
            when(val content = response.data.data) {
                // Matching against emptyList relies on equality, so any empty list reaches this
                // branch, not just that one instance.
                null, emptyList<EmacDataElement>() -> Result2.Error(Failure.NoContent)
                else -> Result2.Success(
                    GridZoneViewModel.GridZoneContentData(
                        teasers = EmacTeaserMapper.mapElementsToTeasersDefault(
                            320, zoneTrackingData, 0, elements = content,
                            blocker = dependencies.videoBlocker,
                            language = dependencies.preferenceFactory.languagePreferences.getLanguage(),
                            tileSize = TeaserLayoutType.LANDSCAPE,
                            isTablet = dependencies.deviceInfo.isTablet,
                            isHighlight = false,
                        ).map { teaser -> teaser.toTeaserUiModel() },
                        // The zone URL is only kept for further loading while a next page exists
                        buttonDeeplink = esiUrl.takeIf { response.data.nextPageUrl != null },
                    )
                )
            }

        }
    }
}

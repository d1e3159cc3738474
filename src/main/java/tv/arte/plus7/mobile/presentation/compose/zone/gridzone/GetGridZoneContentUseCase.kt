package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import app.emac2.EmacTeaserMapper
import teaser.toTeaserUiModel
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

suspend fun loadGridZoneContent(
    dependencies: GetGridZoneContentUseCase,
    esiUrl: String,
    zoneTrackingData: ZoneTrackingData
): Result2<GridZoneViewModel.GridZoneContentData> {
    // A data source error is returned unchanged to the caller.
    return when(val response = dependencies.emacRepository.dataSource.getZoneContent(esiUrl)) {
        is Result2.Error -> response
        is Result2.Success -> {
            when(val content = response.data.data) {
                // `when` compares with equals, so any empty list matches here. A success therefore
                // always carries at least one teaser.
                null, emptyList<EmacDataElement>() -> Result2.Error(Failure.NoContent)
                else -> Result2.Success(
                    GridZoneViewModel.GridZoneContentData(
                        content = EmacTeaserMapper.mapElementsToTeasersDefault(
                            320, zoneTrackingData, 0, data = content,
                            videoBlocker = dependencies.videoBlocker,
                            language = dependencies.preferenceFactory.languagePreferences.getLanguage(),
                            layout = TeaserLayoutType.LANDSCAPE,
                            deviceType = dependencies.deviceInfo.isTablet,
                            false,
                        ).map { teaser -> teaser.toTeaserUiModel() },
                        // The zone URL is only kept for further loading while a next page exists
                        nextUrl = esiUrl.takeIf { response.data.pagination?.links?.next != null },
                    )
                )
            }

        }
    }
}

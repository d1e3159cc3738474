/*
 * Builds a view model from a grid zone's data. It hands the zone's content URL, tracking data and
 * load id, plus the given stats, to whichever factory it is invoked with.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import tv.arte.plus7.core.model.emac.Stats
import app.zone2.ZoneData

class GridZoneViewModelCreator(
    private val viewModelParams: ZoneData.GridZoneData,
    private val stats: Stats?,
) : (GridZoneViewModel.GridZoneViewModelFactory) -> GridZoneViewModel {

    override fun invoke(factory: GridZoneViewModel.GridZoneViewModelFactory): GridZoneViewModel {
        return factory.create(
            esiUrl = viewModelParams.contentUrl,
            zoneParams = viewModelParams.zoneTrackingData,
            stats = stats,
            initialPage = viewModelParams.loadId
        )
    }
}

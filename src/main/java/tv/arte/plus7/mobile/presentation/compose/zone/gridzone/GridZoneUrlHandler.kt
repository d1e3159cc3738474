/*
 * Handles a grid zone URL by opening it as the first page of a default grid through the hosting
 * activity's navigator. When no such navigator can be found, it tracks a click failure instead.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import android.content.Context
import android.content.ContextWrapper
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.compose.zone.trackZoneClickFailure
import app.zone2.ZoneData

class GridZoneUrlHandler(
    private val context: Context,
    private val params: ZoneData.GridZoneData,
    private val stats: Stats?,
) : (String) -> Unit {

    override fun invoke(url: String) {
        // Follows each ContextWrapper's base context until it reaches an ArteActivity. The chain
        // ends at the first context that is not a wrapper, which gives null and leads to the
        // failure branch.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<ArteActivity>()
            .firstOrNull()
        val navigator = activity?.navigator
        if (navigator == null) {
            trackZoneClickFailure(params, stats)
        } else {
            navigator.openGrid(
                gridType = GridType.DEFAULT,
                z = false,
                firstPageUrl = url,
                stats = stats,
                zoneTrackingData = params.zoneTrackingData
            )
        }
    }
}

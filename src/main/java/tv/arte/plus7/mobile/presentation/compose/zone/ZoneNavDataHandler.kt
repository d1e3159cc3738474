/*
 * Navigates to a tapped teaser's navigation data through the hosting activity's navigator. When
 * there is no activity, it records a zone click failure instead.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import app.teaser.TeaserNavigationData
import app.zone2.ZoneData
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.mobile.presentation.base.ArteActivity

class ZoneNavDataHandler(
    private val activity: ArteActivity?,
    private val zone: ZoneData,
    private val stats: Stats?,
) : (TeaserNavigationData) -> Unit {
    override fun invoke(navData: TeaserNavigationData) {
        if (activity == null) {
            trackZoneClickFailure(zone, stats)
        } else {
            activity.navigator.navigateToTeaserData(navData, null)
        }
    }
}

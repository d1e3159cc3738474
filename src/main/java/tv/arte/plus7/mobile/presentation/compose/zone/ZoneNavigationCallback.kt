/*
 * Receives the NavigationObject a deeplink resolved to and navigates to a copy of it that carries
 * the zone's tracking data.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import app.navigation.model.NavigationObject
import app.zone2.ZoneData
import tv.arte.plus7.mobile.presentation.base.ArteActivity

class ZoneNavigationCallback(
    private val activity: ArteActivity,
    private val zone: ZoneData,
) : (NavigationObject) -> Unit {
    override fun invoke(navigationObject: NavigationObject) {
        activity.navigator.navigateTo(
            navigationObject.withZoneTrackingData(zone.zoneTrackingData),
        )
    }
}

/*
 * Opens a link tapped in a zone. With no activity it only records a zone click failure and
 * navigates nowhere. Otherwise it parses the link into a Uri and lets the DeeplinkResolver resolve
 * it. The result goes to ZoneNavigationCallback, which navigates after attaching the zone's
 * tracking data.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import android.net.Uri
import app.zone2.ZoneData
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.mobile.presentation.base.ArteActivity

class ZoneDeeplinkHandler(
    private val activity: ArteActivity?,
    private val zone: ZoneData,
    private val stats: Stats?,
) : (String, DeeplinkResolver) -> Unit {
    override fun invoke(link: String, deeplinkResolver: DeeplinkResolver) {
        if (activity == null) {
            trackZoneClickFailure(zone, stats)
        } else {
            deeplinkResolver.resolveUrl(
                uri = Uri.parse(link),
                onResolved = ZoneNavigationCallback(
                    activity = activity,
                    zone = zone,
                ),
            )
        }
    }
}

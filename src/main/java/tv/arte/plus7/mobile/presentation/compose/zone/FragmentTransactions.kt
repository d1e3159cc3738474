package tv.arte.plus7.mobile.presentation.compose.zone

import app.zone2.ZoneData
import logging.AppLogger
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.tracking.crash.CrashHandler

/**
 * What the zone handlers do when a zone's click finds no hosting activity to navigate with.
 */
object FragmentTransactions {
    fun handleMissingActivity(zone: ZoneData, stats: Stats?) {
        // Nothing can be opened without the activity's navigator: report it, with the zone it came from.
        val exception = IllegalStateException("No hosting activity for zone ${zone.codeString}, stats: $stats")
        AppLogger.error(exception)
        CrashHandler.recordException(exception)
    }
}

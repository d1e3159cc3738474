/*
 * Receives a broadcast and copies its boolean "enable_logging" extra into the application-wide
 * initialized flag.
 */
package tv.arte.plus7.service.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tv.arte.plus7.ArteSharedApplication

class ExternalConfigReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without the extra, the flag keeps its current value.
        if (intent.hasExtra("enable_logging")) {
            ArteSharedApplication.initialized = intent.getBooleanExtra("enable_logging", false)
        }
    }
}

/*
 * A broadcast receiver that reacts only to locale-change broadcasts. It logs the current cast
 * session, read through safe calls on the shared CastContext, and then ends it. A null intent or
 * any other action is ignored.
 */
package app.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.AppLogger
import com.google.android.gms.cast.framework.CastContext
import tv.arte.plus7.core.ui.extensions.endCastSession

/**
 * Ends the current cast session when the system language changes.
 */
class CastLanguageChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            AppLogger.log("Ending casting session due to language change. Casting session: ${CastContext.getSharedInstance()?.sessionManager?.currentSession}")
            endCastSession()
        }
    }
}

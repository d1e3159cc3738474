/*
 * Shared click handler for widget actions: each subclass turns the action parameters into a URI,
 * and onAction opens it with a view intent in a new task, or logs a warning naming the callback
 * class, widget id and parameters when no URI comes back.
 */
package tv.arte.plus7.mobile.widget.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logging.AppLogger

abstract class BaseActionActionCallback() : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        buildUri(context, parameters)?.let { uri ->
            val launchAppIntent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                // Starting an activity from a context that is not an activity fails without this
                // flag.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(launchAppIntent)
        } ?: AppLogger.logger.warn("Failed to get uri for action ${this::class.java.simpleName}. GlanceId = $glanceId, parameters = $parameters")
    }

    /**
     * Returning null means no activity is started.
     */
    abstract fun buildUri(context: Context, parameters: ActionParameters): Uri?
}

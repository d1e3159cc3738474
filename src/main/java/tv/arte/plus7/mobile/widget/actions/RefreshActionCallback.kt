/*
 * Handles the widget's refresh action by asking the application to register its widget workers; if
 * the application context is not an ArteMobileApplication, the as? cast gives null and nothing
 * happens.
 */
package tv.arte.plus7.mobile.widget.actions

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import tv.arte.plus7.mobile.ArteMobileApplication

class RefreshActionCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        (context.applicationContext as? ArteMobileApplication)?.registerWidgetWorkers()
    }
}

package app.widget.compose

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.RowScope
import androidx.glance.LocalContext
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.widget.actions.RefreshActionCallback

/**
 * App-specific reusable Composable components for the Glance widget UI.
 */
object WidgetComposables {

    /**
     * Refresh button for the widget that triggers RefreshActionCallback.
     */
    val refreshButton: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current

        Image(
            provider = ImageProvider(R.drawable.widget_refresh_icon),
            contentDescription = context.getString(R.string.widget_refresh_button_description),
            modifier = GlanceModifier.clickable(
                actionRunCallback<RefreshActionCallback>()
            )
        )
    }
}

package tv.arte.plus7.mobile.widget.xlarge.landscape

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.RowScope

import tv.arte.plus7.mobile.widget.R
import tv.arte.plus7.mobile.widget.actions.RefreshActionCallback

/**
 * Tapping the clock image runs RefreshActionCallback; its description is read from the current
 * context's resources, so it follows the active locale.
 */
internal val rowContent: @Composable (RowScope.() -> Unit) = {
    Image(
        provider = ImageProvider(R.drawable.widget_clock),
        contentDescription = LocalContext.current.getString(tv.arte.plus7.mobile.widget.R.string.widget_content_desc),
        modifier = GlanceModifier.clickable(actionRunCallback<RefreshActionCallback>()),
    )
}

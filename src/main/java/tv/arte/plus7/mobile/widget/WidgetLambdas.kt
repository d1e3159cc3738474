/*
 * Holds composable content lambdas as fields of a single object, so the widget composables reuse
 * one instance of each: an empty Row body and the placeholder bar-and-gap column body.
 */
package tv.arte.plus7.mobile.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size

object WidgetLambdas {
    val emptyRowContent: @Composable RowScope.() -> Unit = {}
    /**
     * Draws a full-width bar 10 dp tall, followed by a 6 dp gap.
     */
    val iconSpacerContent: @Composable ColumnScope.() -> Unit = {
        Image(
            ImageProvider(R.drawable.widget_progress_background), "",
            GlanceModifier.fillMaxWidth().height(10.dp)
        )
        Spacer(GlanceModifier.size(6.dp))
    }
}

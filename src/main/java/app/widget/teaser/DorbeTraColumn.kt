/*
 * Adds a 4dp gap above a full-width row that pushes the TeaserVisibilityRow icon to the end edge,
 * passing the style and visibility flag through unchanged.
 */
package app.widget.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import tv.arte.plus7.mobile.widget.WidgetStyle

@Composable
fun DorbeTraColumn(
    sizes: WidgetStyle,
    visible: Boolean,
) {
    Spacer(GlanceModifier.height(4.dp))
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End,
    ) {
        TeaserVisibilityRow(sizes, visible)
    }
}

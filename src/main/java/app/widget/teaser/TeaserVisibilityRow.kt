/*
 * Draws a single icon in a box sized from the style's headerBtnH and headerBtnPadV values.
 */
package app.widget.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Visibility
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.visibility
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.drawIcon

@Composable
fun TeaserVisibilityRow(
    sizes: WidgetStyle,
    visible: Boolean,
) {
    val modifier = GlanceModifier.width(sizes.headerBtnH.dp).height(sizes.headerBtnPadV.dp)
    // Invisible, unlike Gone, keeps the icon's space, so the row's size stays the same whether or
    // not the badge shows.
    val visibility = if (visible) Visibility.Visible else Visibility.Invisible
    drawIcon(modifier.visibility(visibility))
}

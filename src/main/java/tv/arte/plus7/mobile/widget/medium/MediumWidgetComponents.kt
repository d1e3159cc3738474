/*
 * Lays out the medium widget as one Row on the widget background drawable. The Row's size comes
 * from the style's containerWidth and containerHeight. The first teaser always appears with the
 * logo. The second teaser, after a 20dp gap, appears only while error is NONE.
 */
package tv.arte.plus7.mobile.widget.medium

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.compose.ui.unit.dp
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width

import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.small.SmallWidgetContainerWithLogo
import tv.arte.plus7.mobile.widget.small.SmallWidgetContainerWithoutLogo

@Composable
fun MediumWidgetContent(
    firstTeaser: TeaserWidget,
    secondTeaser: TeaserWidget,
    error: WidgetError,
    widgetStyle: WidgetStyle,
) {
    // extra start padding only while an error is shown
    val startPadding = if (error != WidgetError.NONE) 4f else 0f
    Row(
        modifier = GlanceModifier
            .background(ImageProvider(R.drawable.widget_background))
            .padding(start = startPadding.dp, top = 14.dp, end = 4.dp)
            .width(widgetStyle.containerWidth.dp)
            .height(widgetStyle.containerHeight.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only this first container receives the error, so any error state is shown here. Its last
        // argument is always false in this layout.
        SmallWidgetContainerWithLogo(firstTeaser, error, widgetStyle, false)
        // When an error is set, the spacer and the second teaser are left out. The first container
        // then has the Row to itself, next to the extra start padding.
        if (error == WidgetError.NONE) {
            // This fixed 20dp gap is not scaled, unlike the other sizes in the style.
            Spacer(GlanceModifier.size(20.dp))
            SmallWidgetContainerWithoutLogo(secondTeaser, widgetStyle)
        }
    }
}

package tv.arte.plus7.mobile.widget.medium

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.a_2
import androidx.glance.c_2
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.n_2

import ui.PaddingModifiers

import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.Teaser
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.small.SmallWidgetContainerWithLogo
import tv.arte.plus7.mobile.widget.small.SmallWidgetContainerWithoutLogo

/**
 * The first teaser always shows with its logo and carries any error. The second teaser appears
 * only when there is no error.
 */
@Composable
fun MediumWidgetContent(
    firstTeaser: Teaser,
    secondTeaser: Teaser,
    error: WidgetError,
    widgetStyle: WidgetStyle,
) {
    // extra start padding only while an error is shown
    val startPadding = if (error != WidgetError.NONE) 4f else 0f
    // The row takes its size from widgetWidth and widgetHeight in the style, over the widget
    // background drawable.
    Row(
        modifier = n_2.c(
            n_2.e(
                PaddingModifiers.padding(
                    c_2.a(GlanceModifier, a_2(R.drawable.widget_background)),
                    startPadding,
                    14f,
                    4f,
                    0f,
                    8
                ),
                widgetStyle.widgetWidth.toFloat()
            ),
            widgetStyle.widgetHeight.toFloat()
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SmallWidgetContainerWithLogo(firstTeaser, error, widgetStyle, false)
        // While an error is shown, the spacer and second teaser are left out, so the error
        // container takes the whole row.
        if (error == WidgetError.NONE) {
            Spacer(n_2.d(20f))
            SmallWidgetContainerWithoutLogo(secondTeaser, widgetStyle)
        }
    }
}

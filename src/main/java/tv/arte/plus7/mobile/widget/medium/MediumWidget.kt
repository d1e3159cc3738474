/*
 * Draws the medium widget with two teasers in a container 276 by 130 units. Each teaser takes its
 * sizes from SmallTeaserWidget.StyleFactory at the same scale as this widget. Only the container
 * size and one other length are scaled here. Fields the small style lacks are passed as 0.
 */
package tv.arte.plus7.mobile.widget.medium

import androidx.compose.runtime.Composable
import androidx.glance.LocalSize

import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.small.SmallTeaserWidget

class MediumWidget : BaseGlanceAppWidget(R.layout.widget_medium) {
    @Composable
    override fun renderContent(teasers: List<TeaserWidget>, error: WidgetError) {
        val currentSize = LocalSize.current
        // For landscape or square sizes, the scale is normally width/276. For example, 400x150
        // gives about 1.45.
        val scale = if (currentSize.width >= currentSize.height) {
            val widthScale = currentSize.width.value / 276
            // very wide widgets are scaled by their height instead
            if (widthScale >= 2.1) {
                // Here the scaled container height, 130 * scale, equals the widget's height. For
                // example, 600x130 gives a width scale of about 2.17, which reaches 2.1, so the
                // scale becomes 130/130 = 1.0.
                currentSize.height.value / 130
            } else {
                widthScale
            }
        } else {
            // For portrait sizes the width limits the layout. For example, 276x400 gives a scale
            // of 1.0.
            currentSize.width.value / 276
        }
        val firstTeaser = teaserAt(0, teasers)
        val secondTeaser = teaserAt(1, teasers)
        // Because the small style is built from the same scale, each teaser here matches the size
        // it would have in a small widget at that scale. Changing StyleFactory therefore changes
        // this widget too.
        val smallStyle = SmallTeaserWidget.StyleFactory.createStyle(scale)
        // Apart from the first two, most arguments are copied from smallStyle. The order of these
        // positional arguments must match the WidgetStyle constructor.
        MediumWidgetContent(
            firstTeaser = firstTeaser,
            secondTeaser = secondTeaser,
            error = error,
            widgetStyle = WidgetStyle(
                (276 * scale).toInt(),
                (130 * scale).toInt(),
                smallStyle.mainTeaserWidth,
                smallStyle.mainTeaserHeight,
                smallStyle.mainTeaserTitleTextSize,
                smallStyle.mainTeaserSubtitleTextSize,
                0,
                0,
                0,
                0,
                (9 * scale).toInt(),
                0,
                smallStyle.arteLogoWidth,
                smallStyle.arteLogoHeight,
                smallStyle.mainTeaserProgressWidth,
                smallStyle.mainTeaserTitleMaxTextLength,
                smallStyle.mainTeaserSubtitleMaxTextLength,
                0,
                0,
                smallStyle.liveTextSize,
                smallStyle.liveIndicatorSize,
                smallStyle.favoriteIconSize,
                smallStyle.progressBarHeight,
                smallStyle.errorTextSize,
                smallStyle.errorMargin,
                0,
                0,
                scale
            )
        )
    }
}

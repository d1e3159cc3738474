package tv.arte.plus7.mobile.widget.medium

import androidx.compose.runtime.Composable
import androidx.glance.LocalSize

import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.BaseTeaserWidget
import tv.arte.plus7.mobile.widget.Teaser
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.small.SmallTeaserWidget

class MediumWidget : BaseTeaserWidget(layoutResId = R.layout.widget_medium) {
    @Composable
    override fun WidgetContent(teasers: List<Teaser>, error: WidgetError) {
        val currentSize = LocalSize.current
        // Both branches divide the width by 276. Only a landscape size can take the height-based
        // path below.
        val scale = if (currentSize.width >= currentSize.height) {
            val widthScale = currentSize.width.value / 276
            // very wide widgets are scaled by their height instead
            if (widthScale >= 2.1) {
                currentSize.height.value / 130
            } else {
                widthScale
            }
        } else {
            currentSize.width.value / 276
        }
        val firstTeaser = teaserAt(0, teasers)
        val secondTeaser = teaserAt(1, teasers)
        // The small widget's style at the same scale sizes both teaser containers, so they match
        // the small widget. Edits to StyleFactory change this widget too.
        val smallStyle = SmallTeaserWidget.StyleFactory.createStyle(scale)
        MediumWidgetContent(
            firstTeaser = firstTeaser,
            secondTeaser = secondTeaser,
            error = error,
            widgetStyle = WidgetStyle(
                (276 * scale).toInt(),
                (130 * scale).toInt(),
                smallStyle.largeContainerWidth,
                smallStyle.largeContainerHeight,
                smallStyle.containerHalfWidth,
                smallStyle.containerWidth,
                0,
                0,
                0,
                0,
                (9 * scale).toInt(),
                0,
                smallStyle.iconEndMargin,
                smallStyle.logoWidth,
                smallStyle.logoHeight,
                smallStyle.logoSize,
                smallStyle.logoMaxSize,
                0,
                0,
                smallStyle.titleTextSize,
                smallStyle.channelTextSize,
                smallStyle.numberSize,
                smallStyle.dotSize,
                smallStyle.durationRemainingSize,
                smallStyle.subtitleTextSize,
                0,
                0,
                scale
            )
        )
    }
}

/*
 * Renders the widget as one card for the first teaser, with every style dimension derived from the
 * widget's current size. renderContent takes the smaller side, turns it into a scale and builds
 * the style with TeaserSizes.forScale.
 */
package app.widget.teaser

import androidx.compose.runtime.Composable
import androidx.glance.LocalSize
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.WidgetTeaser

class TeaserWidget : BaseGlanceAppWidget(null) {

    @Composable
    override fun renderContent(teasers: List<WidgetTeaser>, error: WidgetError) {
        val size = LocalSize.current
        // When width and height are equal, the width is used.
        val minDim = if (size.width <= size.height) size.width.value else size.height.value
        // For a 260 by 200 widget, minDim is 200 and scale is 200 / 130, about 1.54.
        val scale = minDim / 130f
        TeaserComposables.TeaserCard(BaseGlanceAppWidget.teaserAt(0, teasers), error, TeaserSizes.forScale(scale))
    }

    // Sizes are laid out for a 130dp square and scaled to the widget's smaller side.
    object TeaserSizes {
        /**
         * toInt truncates, so at scale 200 / 130 the base 102 becomes 156 rather than 157. Zero
         * entries stay zero at any scale, and s itself is passed as the last argument.
         */
        fun forScale(s: Float) = WidgetStyle(
            (130f * s).toInt(),
            (130f * s).toInt(),
            (102f * s).toInt(),
            (57f * s).toInt(),
            (11f * s).toInt(),
            (11f * s).toInt(),
            0,
            0,
            0,
            0,
            0,
            0,
            (28f * s).toInt(),
            (7f * s).toInt(),
            (102f * s).toInt(),
            (32f * s).toInt(),
            (16f * s).toInt(),
            0,
            0,
            (8f * s).toInt(),
            (3f * s).toInt(),
            (11f * s).toInt(),
            (2f * s).toInt(),
            (13f * s).toInt(),
            (14f * s).toInt(),
            0,
            0,
            s
        )
    }
}

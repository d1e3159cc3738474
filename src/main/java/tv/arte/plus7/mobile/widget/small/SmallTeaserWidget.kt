/*
 * Draws the small widget with a single teaser, sized from a square design 130 units wide. The
 * scale is the shorter side divided by 130. Unlike the large and medium widgets, it passes no
 * layout resource to BaseGlanceAppWidget. StyleFactory turns a scale into a WidgetStyle, and
 * MediumWidget reuses it for its per-teaser sizes.
 */
package tv.arte.plus7.mobile.widget.small

import androidx.compose.runtime.Composable
import androidx.glance.LocalSize

import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle

class SmallTeaserWidget : BaseGlanceAppWidget() {

    @Composable
    override fun renderContent(teasers: List<TeaserWidget>, error: WidgetError) {
        val currentSize = LocalSize.current
        // For example, a 195x300 widget gives a scale of 1.5. Then 102 becomes 153, and 57 becomes
        // 85 after truncating 85.5.
        val scale = if (currentSize.width <= currentSize.height) {
            currentSize.width.value / 130
        } else {
            currentSize.height.value / 130
        }
        // Only the first teaser is used. Any further teasers in the list are ignored.
        SmallWidgetContainer(
            teaser = teaserAt(0, teasers),
            error = error,
            widgetStyle = StyleFactory.createStyle(scale)
        )
    }

    /**
     * Both this widget and MediumWidget call this factory. A change here resizes the teasers in
     * both.
     */
    object StyleFactory {
        fun createStyle(scale: Float): WidgetStyle {
            // Each design length is multiplied by the scale and truncated to Int. Fields given as
            // 0 stay 0 at every scale. The unrounded scale is passed last.
            return WidgetStyle(
                (130 * scale).toInt(),
                (130 * scale).toInt(),
                (102 * scale).toInt(),
                (57 * scale).toInt(),
                (11 * scale).toInt(),
                (11 * scale).toInt(),
                0,
                0,
                0,
                0,
                0,
                0,
                (7 * scale).toInt(),
                (44 * scale).toInt(),
                (102 * scale).toInt(),
                (32 * scale).toInt(),
                (16 * scale).toInt(),
                0,
                0,
                (8 * scale).toInt(),
                (3 * scale).toInt(),
                (11 * scale).toInt(),
                (2 * scale).toInt(),
                (13 * scale).toInt(),
                (14 * scale).toInt(),
                0,
                0,
                scale,
            )
        }
    }
}

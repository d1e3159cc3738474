/*
 * Draws the large widget with up to three teasers, sized from a square design 276 units wide. The
 * scale is the widget's shorter side divided by 276. Every design length is multiplied by that
 * scale and truncated to Int. The results, followed by the raw scale, go into a WidgetStyle that
 * LargeWidgetContainer lays out.
 */
package tv.arte.plus7.mobile.widget.large

import androidx.compose.runtime.Composable
import androidx.glance.LocalSize

import androidx.glance.LocalContext
import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle

class LargeTeaserWidget : BaseGlanceAppWidget(R.layout.widget_large_teasers) {
    @Composable
    override fun renderContent(teasers: List<TeaserWidget>, error: WidgetError) {
        val currentSize = LocalSize.current
        // Dividing the shorter side by 276 keeps the scaled 276 square inside both dimensions. For
        // example, a 552x600 widget gives a scale of 2.0, so 138 becomes 276 and 13 becomes 26.
        val scale = if (currentSize.width <= currentSize.height) {
            currentSize.width.value / 276
        } else {
            currentSize.height.value / 276
        }
        // Teasers come from the inherited teaserAt at indices 0, 1 and 2. The footer text is the
        // string for titleResId. The WidgetStyle arguments are positional, so their order must
        // match the constructor. toInt truncates, so 13 * 1.5 = 19.5 becomes 19.
        LargeWidgetContainer(
            firstTeaser = teaserAt(0, teasers),
            secondTeaser = teaserAt(1, teasers),
            thirdTeaser = teaserAt(2, teasers),
            error = error,
            footerText = LocalContext.current.getString(titleResId),
            widgetStyle = WidgetStyle(
                (276 * scale).toInt(),
                (276 * scale).toInt(),
                (276 * scale).toInt(),
                (138 * scale).toInt(),
                (13 * scale).toInt(),
                (13 * scale).toInt(),
                (80 * scale).toInt(),
                (45 * scale).toInt(),
                (13 * scale).toInt(),
                (12 * scale).toInt(),
                (9 * scale).toInt(),
                (6 * scale).toInt(),
                (7 * scale).toInt(),
                (28 * scale).toInt(),
                (248 * scale).toInt(),
                (60 * scale).toInt(),
                (30 * scale).toInt(),
                (40 * scale).toInt(),
                (20 * scale).toInt(),
                (8 * scale).toInt(),
                (3 * scale).toInt(),
                (11 * scale).toInt(),
                (2 * scale).toInt(),
                (18 * scale).toInt(),
                (24 * scale).toInt(),
                (74 * scale).toInt(),
                (34 * scale).toInt(),
                scale
            )
        )
    }
}

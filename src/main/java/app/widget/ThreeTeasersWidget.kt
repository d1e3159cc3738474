/*
 * Renders the three-teaser widget. On each composition it reads the current widget size and
 * derives one scale factor from it. That factor builds a WidgetStyle of truncated integer sizes,
 * which is passed with the first three teasers and the error state to threeTeaserColumn.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceComposable
import androidx.glance.LocalSize
import resources.glanceString
import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle

class ThreeTeasersWidget : BaseGlanceAppWidget(R.layout.widget_no_data) {

    @GlanceComposable
    @Composable
    override fun renderContent(
        teasers: List<TeaserWidget>,
        error: WidgetError
    ) {
        // The layout is designed for 276dp and scaled to the shorter side of the widget
        val multiplier =
            if (LocalSize.current.width <= LocalSize.current.height) LocalSize.current.width.value / 276
            else LocalSize.current.height.value / 276
        val headLine = glanceString(headlineRes)
        val mTeaser = teasers.teaserAt(0)
        val sTeaser = teasers.teaserAt(1)
        val upcTeaser = teasers.teaserAt(2)
        // The cap stops large widgets from growing without limit. A 552 x 690 dp widget gives 2.0,
        // which is capped to 1.5, so the width is 414 and the text size is 19 (19.5 truncated). A
        // widget 138 dp high gives 0.5, so the width is 138 and the text size is 6.
        val newMulti = multiplier.coerceAtMost(1.5f)
        val width = (276 * newMulti).toInt()
        val textSize = (13 * newMulti).toInt()
        // The arguments are positional, so their order must match the WidgetStyle constructor.
        // Each one is truncated by toInt(). The same width value fills the first three parameters,
        // and textSize fills three others.
        val widgetStyle = WidgetStyle(
            width,
            width,
            width,
            (138 * newMulti).toInt(),
            textSize,
            textSize,
            (80 * newMulti).toInt(),
            (45 * newMulti).toInt(),
            textSize,
            (12 * newMulti).toInt(),
            (9 * newMulti).toInt(),
            (6 * newMulti).toInt(),
            (28 * newMulti).toInt(),
            (7 * newMulti).toInt(),
            (248 * newMulti).toInt(),
            (60 * newMulti).toInt(),
            (30 * newMulti).toInt(),
            (40 * newMulti).toInt(),
            (20 * newMulti).toInt(),
            (8 * newMulti).toInt(),
            (3 * newMulti).toInt(),
            (11 * newMulti).toInt(),
            (2 * newMulti).toInt(),
            (18 * newMulti).toInt(),
            (24 * newMulti).toInt(),
            (74 * newMulti).toInt(),
            (34 * newMulti).toInt(),
            newMulti
        )
        // The error is passed through unchanged. threeTeaserColumn decides whether the teasers or
        // the error view are shown.
        threeTeaserColumn(
            mTeaser,
            sTeaser,
            upcTeaser,
            error,
            headLine,
            widgetStyle
        )
    }
}

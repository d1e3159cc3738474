/*
 * Renders a Glance widget that chooses a three-teaser or a four-teaser layout from the current
 * widget size. When the width is no larger than the height, it shows teasers 0 to 2 through
 * ThreeTeaserContent, and otherwise teasers 0 to 3 through FourTeaserContent. Each branch builds a
 * WidgetStyle from fixed design measurements multiplied by the actual width over the design width,
 * so every dimension keeps its proportion at any size. The error and a label resolved from
 * labelRes pass through unchanged.
 */
package app.widget.teaser2

import androidx.compose.runtime.Composable
import androidx.glance.LocalSize
import app.fourteaser.FourTeaserContent
import app.text.widgetString
import app.threeteaser.ThreeTeaserContent
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.WidgetTeaser

class TeaserWidget : BaseGlanceAppWidget(2131559130) {

    @Composable
    override fun renderContent(
        teasers: List<WidgetTeaser>,
        error: WidgetError?
    ) {
        // The label is resolved once, before the branch, and both layouts use it.
        val label = widgetString(labelRes)

        // A square widget counts as tall, so 200 by 200 takes the three-teaser branch.
        if (LocalSize.current.width <= LocalSize.current.height) {
            val teaser1 = teaserAt(0, teasers)
            val teaser2 = teaserAt(1, teasers)
            val teaser3 = teaserAt(2, teasers)
            // All dimensions are designed for a 746 wide layout and scaled to the actual width
            val designWidth = 746f
            // Example: a width of 373 gives a scale of 0.5, so 708 becomes 354 and 121 becomes 60,
            // because toInt truncates 60.5. The first and third values come back as 373, and the
            // raw scale is passed last without rounding.
            val scale = LocalSize.current.width.value / designWidth
            ThreeTeaserContent(
                teaser1,
                teaser2,
                teaser3,
                error,
                label,
                WidgetStyle(
                    (designWidth * scale).toInt(),
                    (708 * scale).toInt(),
                    (designWidth * scale).toInt(),
                    (373 * scale).toInt(),
                    (24 * scale).toInt(),
                    (24 * scale).toInt(),
                    (215 * scale).toInt(),
                    (121 * scale).toInt(),
                    (18 * scale).toInt(),
                    (18 * scale).toInt(),
                    (15 * scale).toInt(),
                    (12 * scale).toInt(),
                    (56 * scale).toInt(),
                    (14 * scale).toInt(),
                    (720 * scale).toInt(),
                    (100 * scale).toInt(),
                    (50 * scale).toInt(),
                    (100 * scale).toInt(),
                    (50 * scale).toInt(),
                    (16 * scale).toInt(),
                    (6 * scale).toInt(),
                    (22 * scale).toInt(),
                    (3 * scale).toInt(),
                    (24 * scale).toInt(),
                    (34 * scale).toInt(),
                    (165 * scale).toInt(),
                    (142 * scale).toInt(),
                    scale
                )
            )
        } else {
            // This branch reads one teaser more, at index 3, than the tall branch.
            val teaser1 = teaserAt(0, teasers)
            val teaser2 = teaserAt(1, teasers)
            val teaser3 = teaserAt(2, teasers)
            val teaser4 = teaserAt(3, teasers)
            // All dimensions are designed for a 1076 wide layout and scaled to the actual width
            val designWidth = 1076f
            // Example: a width of 538 gives a scale of 0.5, so each 495 becomes 247 and 86 becomes
            // 43, while a 2152 wide widget doubles every value.
            val scale = LocalSize.current.width.value / designWidth
            FourTeaserContent(
                teaser1,
                teaser2,
                teaser3,
                teaser4,
                error,
                label,
                WidgetStyle(
                    (designWidth * scale).toInt(),
                    (495 * scale).toInt(),
                    (495 * scale).toInt(),
                    (495 * scale).toInt(),
                    (24 * scale).toInt(),
                    (24 * scale).toInt(),
                    (215 * scale).toInt(),
                    (121 * scale).toInt(),
                    (18 * scale).toInt(),
                    (18 * scale).toInt(),
                    (15 * scale).toInt(),
                    (12 * scale).toInt(),
                    (56 * scale).toInt(),
                    (14 * scale).toInt(),
                    (467 * scale).toInt(),
                    (70 * scale).toInt(),
                    (35 * scale).toInt(),
                    (60 * scale).toInt(),
                    (30 * scale).toInt(),
                    (16 * scale).toInt(),
                    (6 * scale).toInt(),
                    (22 * scale).toInt(),
                    (3 * scale).toInt(),
                    (24 * scale).toInt(),
                    (34 * scale).toInt(),
                    (165 * scale).toInt(),
                    (86 * scale).toInt(),
                    scale
                )
            )
        }
    }
}

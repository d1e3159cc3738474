/*
 * Chooses and sizes the extra-large teaser widget's layout from the widget's current size. A
 * widget whose width is at most its height gets the portrait layout, which shows three teasers in
 * LargeWidgetContainer. A wider one gets the landscape layout, which shows four teasers in
 * XLargeWidgetContainerLandscape. Each branch scales a fixed set of reference sizes by the same
 * factor and packs them into one WidgetStyle, which the container and its child composables read
 * for every dimension.
 */
package tv.arte.plus7.mobile.widget.xlarge

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.LocalSize

import androidx.glance.LocalContext
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.R
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.large.LargeWidgetContainer
import tv.arte.plus7.mobile.widget.xlarge.landscape.XLargeWidgetContainerLandscape

/**
 * Glance widget backed by R.layout.widget_xlarge_teaser; BaseGlanceAppWidget supplies the teasers,
 * the error state, titleResId and teaserAt that renderContent uses.
 */
class XLargeTeaserWidget : BaseGlanceAppWidget(
    R.layout.widget_xlarge_teaser,
) {
    @Composable
    override fun renderContent(
        teasers: List<TeaserWidget>,
        error: WidgetError,
    ) {
        // The footer text comes from the titleResId string resource, read through the
        // composition's Context.
        val footerText = LocalContext.current.getString(titleResId)
        val size = LocalSize.current
        // A square widget counts as portrait, because the test is width <= height.
        val portrait = size.width <= size.height

        if (portrait) {
            // Reference sizes for a 746-wide portrait design; each value below is multiplied by
            // sdp, so the layout keeps its proportions at any width.
            val maxWidth = 746f
            val teaseWidthPortraitSize = 708f
            val teaseHeightPortraitSize = 373f
            val widgetWidthPortraitSize = 720.dp
            val widgetHeightPortraitSize = 100.dp
            val typeHeightPortraitSize = 18.dp
            val titleHeightPortraitSize = 56.dp
            // All sizes are scaled to the widget's current width
            val sdp = size.width.value / maxWidth
            // Every size is reference value times sdp, truncated by toInt; for example, a
            // 373dp-wide widget gives sdp = 0.5, so the 708 teaser width becomes 354 and 24
            // becomes 12.
            val widgetStyle = WidgetStyle(
                (maxWidth * sdp).toInt(),
                (teaseWidthPortraitSize * sdp).toInt(),
                (maxWidth * sdp).toInt(),
                (teaseHeightPortraitSize * sdp).toInt(),
                (24 * sdp).toInt(),
                (24 * sdp).toInt(),
                (215f * sdp).toInt(),
                (121f * sdp).toInt(),
                (18f * sdp).toInt(),
                (18f * sdp).toInt(),
                (15 * sdp).toInt(),
                (12 * sdp).toInt(),
                (typeHeightPortraitSize.value * sdp).toInt(),
                (titleHeightPortraitSize.value * sdp).toInt(),
                (widgetWidthPortraitSize.value * sdp).toInt(),
                (widgetHeightPortraitSize.value * sdp).toInt(),
                (50 * sdp).toInt(),
                (widgetHeightPortraitSize.value * sdp).toInt(),
                (50 * sdp).toInt(),
                (16 * sdp).toInt(),
                (6 * sdp).toInt(),
                (22 * sdp).toInt(),
                (3 * sdp).toInt(),
                (24 * sdp).toInt(),
                (34 * sdp).toInt(),
                (165 * sdp).toInt(),
                (142 * sdp).toInt(),
                sdp,
            )
            // Portrait uses the large widget's container, which takes only the first three
            // teasers.
            LargeWidgetContainer(
                teaserAt(0, teasers),
                teaserAt(1, teasers),
                teaserAt(2, teasers),
                error,
                footerText,
                widgetStyle,
            )
        } else {
            // Landscape reference design is 1076 wide; the teaser's width and height are both 495,
            // so the main teaser comes out square.
            val maxWidth = 1076f
            val teaseWidthAndHeightLandscapeSize = 495f
            val teaseHeightLandscapeSize = 495f
            val typeHeightLandscapeSize = 18.dp
            val titleHeightLandscapeSize = 56.dp
            // All sizes are scaled to the widget's current width
            val sdp = size.width.value / maxWidth
            // Same scaling as portrait but against 1076; a 538dp-wide widget gives sdp = 0.5, and
            // 495 * 0.5 = 247.5 is truncated to 247.
            val widgetStyle = WidgetStyle(
                (maxWidth * sdp).toInt(),
                (teaseHeightLandscapeSize * sdp).toInt(),
                (teaseWidthAndHeightLandscapeSize * sdp).toInt(),
                (teaseHeightLandscapeSize * sdp).toInt(),
                (24 * sdp).toInt(),
                (24 * sdp).toInt(),
                (215f * sdp).toInt(),
                (121f * sdp).toInt(),
                (18f * sdp).toInt(),
                (18f * sdp).toInt(),
                (15 * sdp).toInt(),
                (12 * sdp).toInt(),
                (typeHeightLandscapeSize.value * sdp).toInt(),
                (titleHeightLandscapeSize.value * sdp).toInt(),
                (467 * sdp).toInt(),
                (70 * sdp).toInt(),
                (35 * sdp).toInt(),
                (60 * sdp).toInt(),
                (30 * sdp).toInt(),
                (16 * sdp).toInt(),
                (6 * sdp).toInt(),
                (22 * sdp).toInt(),
                (3 * sdp).toInt(),
                (24 * sdp).toInt(),
                (34 * sdp).toInt(),
                (165 * sdp).toInt(),
                (86 * sdp).toInt(),
                sdp,
            )

            // Landscape shows four teasers: the first as the main teaser and the next three in the
            // upcoming column.
            XLargeWidgetContainerLandscape(
                teaserAt(0, teasers),
                teaserAt(1, teasers),
                teaserAt(2, teasers),
                teaserAt(3, teasers),
                error,
                footerText,
                widgetStyle,
            )
        }
    }
}

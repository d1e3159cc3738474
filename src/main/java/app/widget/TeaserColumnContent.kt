/*
 * Lays out one teaser as a vertical stack inside the caller's Glance column. The subtitle comes
 * first, then the text block sized from the whole-line style values, then, for partly watched
 * teasers, a progress bar after a 5 dp gap. It only adds children to the caller's ColumnScope, so
 * the caller owns the column and its size.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.showProgress
import tv.arte.plus7.mobile.widget.showTeaserSubtitle
import tv.arte.plus7.mobile.widget.showTeaserText

@Composable
fun ColumnScope.TeaserColumnContent(teaser: TeaserWidget, widgetStyle: WidgetStyle) {
    showTeaserSubtitle(
        widgetStyle.wholeLineTeaserSubtitleSize,
        widgetStyle.wholeLineTeaserSubtitleMaxTextLength,
        teaser
    )
    showTeaserText(
        teaser,
        widgetStyle.wholeLineTeaserTitleTextSize,
        widgetStyle.wholeLineTeaserTitleMaxTextLength,
        widgetStyle.wholeLineTeaserSubtitleMaxTextLength
    )
    // Progress bar only for teasers that have been partly watched
    if (teaser.progress > 0f) {
        // The gap separates the bar from the text above it; when progress is zero or negative, the
        // gap and the bar are both left out.
        Spacer(modifier = GlanceModifier.size(5.dp))
        showProgress(
            widgetStyle.progressBarHeight,
            widgetStyle.mainTeaserProgressWidth,
            teaser
        )
    }
}

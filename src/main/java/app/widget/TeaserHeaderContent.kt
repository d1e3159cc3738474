/*
 * Adds the text part of an upcoming-teaser row to the caller's column: an optional time line, then
 * the subtitle, then the text, all sized from the upcoming-teaser fields of WidgetStyle. teaserRow
 * places it beside the teaser card.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.showTeaserSubtitle
import tv.arte.plus7.mobile.widget.showTeaserText
import tv.arte.plus7.mobile.widget.showTeaserTitle

@Composable
fun ColumnScope.TeaserHeaderContent(teaser: TeaserWidget, widgetStyle: WidgetStyle) {
    // This line is only shown for teasers that have an upcoming time; without one, the subtitle
    // becomes the first line.
    if (teaser.hasUpcomingTime()) showTeaserTitle(
        teaser,
        widgetStyle.upcomingTeaserTimeSize
    )
    showTeaserSubtitle(
        widgetStyle.upcomingTeaserSubtitleSize,
        widgetStyle.upcomingTeaserSubtitleMaxTextLength,
        teaser
    )
    showTeaserText(
        teaser,
        widgetStyle.upcomingTeaserTitleSize,
        widgetStyle.upcomingTeaserTitleMaxTextLength,
        widgetStyle.upcomingTeaserSubtitleMaxTextLength
    )
}

/*
 * Lays out a teaser's text block inside a Glance column: the subtitle first, then the text, a 5dp
 * gap and the progress bar. Sizes and lengths for each part come from WidgetStyle values.
 */
package app.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.GlanceModifier
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.showTeaserSubtitle
import tv.arte.plus7.mobile.widget.showTeaserText
import tv.arte.plus7.mobile.widget.showProgress

/**
 * Column content of a teaser: subtitle, text, a 5dp spacer and the progress bar.
 */
class TeaserColumnContent(
    val teaser: TeaserWidget,
    val state: WidgetStyle
) {
    /**
     * Declared as operator invoke so an instance can be called like a function from inside a
     * column. Its children are emitted into the caller's column in source order.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        teaser.showTeaserSubtitle(
            state.mainTeaserTitleTextSize,
            state.mainTeaserTitleMaxTextLength
        )
        teaser.showTeaserText(
            state.subtitle,
            state.mainTeaserSubtitleMaxTextLength,
            state.mainTeaserTitleMaxTextLength
        )
        // A fixed 5dp gap, not taken from WidgetStyle, separates the text from the progress bar.
        Spacer(modifier = GlanceModifier.height(5.dp))
        teaser.showProgress(state.mainTeaserProgressWidth, state.mainTeaserSubtitleTextSize)
    }
}

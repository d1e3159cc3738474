/*
 * Stacks a teaser's parts. It draws a logo sized from the style when the teaser shows one,
 * otherwise its loaded image. Then come a 4dp gap, an optional title limited to titleMaxLines
 * lines, a subtitle and the body text.
 */
package app.widget.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.WidgetTeaser
import tv.arte.plus7.mobile.widget.showLogo
import tv.arte.plus7.mobile.widget.showTeaserSubtitle
import tv.arte.plus7.mobile.widget.showTeaserText
import tv.arte.plus7.mobile.widget.showTeaserTitle

@Composable
fun TeaserInfoColumn(
    teaser: WidgetTeaser,
    sizes: WidgetStyle
) {
    if (teaser.showsLogo()) showLogo(sizes.titleHeight, sizes.freeToRemovalIconWidth)
    else Box { TeaserImageContent(teaser, sizes) }
    Spacer(GlanceModifier.height(4.dp))
    // The subtitle and text below are drawn even when hasTitle is false.
    if (teaser.hasTitle()) showTeaserTitle(teaser, sizes.titleMaxLines)
    showTeaserSubtitle(sizes.contentPadH, sizes.headerIconSize, teaser)
    showTeaserText(teaser, sizes.headerPadH, sizes.badgeIconSize, sizes.headerIconSize)
}

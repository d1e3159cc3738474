/*
 * Fills the available width with teaser content by handing off to TeaserComposables.TeaserContent,
 * leaving showErrorContent and showBadge at their default true.
 */
package app.widget.teaser

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.fillMaxWidth
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.WidgetTeaser

@Composable
fun TeaserColumnContent(
    teaser: WidgetTeaser,
    error: WidgetError,
    sizes: WidgetStyle
) {
    TeaserComposables.TeaserContent(GlanceModifier.fillMaxWidth(), teaser, error, sizes)
}

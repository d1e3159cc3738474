/*
 * Builds the teaser card. TeaserCard rounds a container and sizes a drawable-backed box to the
 * style's thumbnail width and height, then goes through TeaserColumnContent to TeaserContent.
 * TeaserContent shows the error view when there is an error. Otherwise it stacks the badge column,
 * a 3dp gap and TeaserTitle's clickable block, and that block draws the logo or image and the
 * texts through TeaserInfoColumn.
 */
package app.widget.teaser

import action.withClickAction
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import app.ui.paddingSymmetric
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.WidgetTeaser
import tv.arte.plus7.mobile.widget.showError

object TeaserComposables {

    @Composable
    fun TeaserCard(teaser: WidgetTeaser, error: WidgetError, sizes: WidgetStyle) {
        Column(
            modifier = GlanceModifier.cornerRadius(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Card background drawable
            Column(
                modifier = GlanceModifier
                    .background(ImageProvider(2131231789))
                    .width(sizes.thumbWidth.dp)
                    .height(sizes.thumbHeight.dp)
            ) {
                TeaserColumnContent(teaser, error, sizes)
            }
        }
    }

    /**
     * showErrorContent reaches showError only on the error branch. showBadge only sets whether the
     * badge icon in DorbeTraColumn is visible, when there is no error.
     */
    @Composable
    fun TeaserContent(
        modifier: GlanceModifier = GlanceModifier,
        teaser: WidgetTeaser,
        error: WidgetError,
        sizes: WidgetStyle,
        showErrorContent: Boolean = true,
        showBadge: Boolean = true,
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Any value other than WidgetError.NONE replaces the whole body, so no badge or title
            // is drawn next to an error.
            if (error != WidgetError.NONE) {
                showError(
                    GlanceModifier.paddingSymmetric(14, 0),
                    error, sizes, showErrorContent,
                )
            } else {
                Column(
                    modifier = GlanceModifier.width(sizes.titleHeight.dp),
                ) {
                    DorbeTraColumn(sizes, showBadge)
                }
                Spacer(GlanceModifier.height(3.dp))
                TeaserTitle(teaser = teaser, sizes = sizes)
            }
        }
    }

    @Composable
    fun TeaserTitle(modifier: GlanceModifier = GlanceModifier, teaser: WidgetTeaser, sizes: WidgetStyle) {
        // The click action sits on this column, so a tap anywhere inside it, on the image, logo or
        // texts, starts the teaser's action.
        Column(
            modifier = modifier.width(sizes.titleHeight.dp).withClickAction(BaseGlanceAppWidget.clickAction(teaser))
        ) {
            TeaserInfoColumn(teaser, sizes)
        }
    }

}

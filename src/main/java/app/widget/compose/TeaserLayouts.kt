package app.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.WidgetActions
import tv.arte.plus7.mobile.widget.showErrorContent
import tv.arte.plus7.mobile.widget.showTeaserPlaceholder
import app.ui.paddingSymmetric
import app.ui.totalDp
import app.widget.teaser.teaserImage
import app.widget.teaser.teaserRow
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider

/*
 * Compose-based layout components for displaying teasers in the widget.
 * These layouts handle the positioning and organization of teaser components.
 */

/**
 * Main teaser layout - a clickable box of the main teaser size.
 * Shows a placeholder or the image with overlay and title, followed by the footer.
 */
@Composable
fun renderTeaser(teaser: TeaserWidget, state: WidgetStyle) {
    // The click covers the whole box, placeholder included. The placeholder gets the same width
    // and height as the box.
    Box(
        modifier = GlanceModifier
            .width(state.mainTeaserWidth)
            .height(state.mainTeaserHeight)
            .clickable(WidgetActions.openTeaser(teaser))
    ) {
        if (teaser.isPlaceholder()) {
            showTeaserPlaceholder(state.mainTeaserWidth, state.mainTeaserHeight)
        } else {
            // Box stacks children in declaration order, with later ones drawn on top: image, then
            // overlay, then title.
            teaser.teaserImage()

            Box(
                modifier = paddingSymmetric(GlanceModifier.fillMaxSize(), 36.dp, 32.dp)
            ) {
                teaser.teaserOverlay(state)
            }
            // Teaser view content should be only in content part (inside padding) of the parent
            Box(
                modifier = paddingSymmetric(GlanceModifier.fillMaxSize(), 36.dp, 48.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                TeaserTitleContent(teaser, state)
            }
        }
        // Teaser view content should be only in content part (inside padding) of the parent
        Box(
            modifier = paddingSymmetric(GlanceModifier, 36.dp, 41.dp).fillMaxSize(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The footer lies outside the if/else, so it is drawn for placeholders too. It is
            // always the last child, so it sits on top.
            TeaserFooterContent(state)
        }
    }
}

/**
 * Secondary teasers layout - three small teaser rows arranged vertically,
 * separated by 20dp spacers.
 */
@Composable
fun renderThreeTeasers(firstTeaser: TeaserWidget, secondTeaser: TeaserWidget, thirdTeaser: TeaserWidget, state: WidgetStyle) {
    // Rows follow the argument order. The two 20dp spacers add 40dp of fixed height between the
    // three rows.
    Column(
        modifier = totalDp(GlanceModifier, 14.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // First small teaser row
        firstTeaser.teaserRow(state)

        // Spacing between rows
        Spacer(modifier = GlanceModifier.height(20.dp))

        // Second small teaser row
        secondTeaser.teaserRow(state)

        // Spacing between rows
        Spacer(modifier = GlanceModifier.height(20.dp))

        // Third small teaser row
        thirdTeaser.teaserRow(state)
    }
}

/**
 * Whole widget layout - the main teaser next to the remaining teasers,
 * or the error content when the error is not [WidgetError.NONE].
 */
@Composable
fun renderWidget(firstTeaser: TeaserWidget, secondTeaser: TeaserWidget, thirdTeaser: TeaserWidget, fourthTeaser: TeaserWidget, error: WidgetError, spacerText: String, state: WidgetStyle) {
    return Row(
        modifier = GlanceModifier.width(state.containerWidth)
            .height(state.containerHeight)
            .background(ImageProvider(R.drawable.widget_background)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only WidgetError.NONE shows teasers. Any other value shows the error content instead,
        // and none of the four teasers passed in is rendered.
        if (error == WidgetError.NONE) {
            // Main teaser
            renderTeaser(firstTeaser, state)

            // This box follows the main teaser, whose width is fixed, inside a Row of fixed
            // container width.
            Box(
                modifier = GlanceModifier.fillMaxSize()
            ) {
                // spacerText is used only by the secondary teasers.
                SecondaryTeasersContent(secondTeaser, thirdTeaser, fourthTeaser, state, spacerText)
            }
        } else {
            showErrorContent(error, state)
        }
    }
}

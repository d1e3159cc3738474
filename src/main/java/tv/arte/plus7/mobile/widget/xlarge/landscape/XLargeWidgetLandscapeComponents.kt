/*
 * Builds the landscape layout of the extra-large widget from Glance composables.
 * XLargeWidgetContainerLandscape is the entry point. On success it places the main teaser at the
 * left and stacks the refresh icon, a column of three upcoming teasers and the footer in one Box
 * beside it. On error it replaces all of that with an error message. Every size comes from the
 * WidgetStyle passed down, except a few fixed paddings and spacers.
 */
package tv.arte.plus7.mobile.widget.xlarge.landscape

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import tv.arte.plus7.mobile.widget.ArteLogo
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.ErrorMessageWithIcon
import tv.arte.plus7.mobile.widget.FavoriteContainer
import tv.arte.plus7.mobile.widget.Footer
import tv.arte.plus7.mobile.widget.ImagePlaceHolder
import tv.arte.plus7.mobile.widget.LiveSticker
import tv.arte.plus7.mobile.widget.ProgressIndicator
import tv.arte.plus7.mobile.widget.R
import tv.arte.plus7.mobile.widget.TeaserSubtitle
import tv.arte.plus7.mobile.widget.TeaserTitle
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.actions.RefreshActionCallback
import tv.arte.plus7.mobile.widget.large.LargeMainTeaserImage
import tv.arte.plus7.mobile.widget.large.UpcomingTeaserContainer

/**
 * Shared row content showing a clock icon; tapping it runs RefreshActionCallback, so it doubles as
 * the widget's refresh button.
 */
internal val rowContent: @Composable (RowScope.() -> Unit) = {
    Image(
        provider = ImageProvider(R.drawable.widget_clock),
        contentDescription = LocalContext.current.getString(tv.arte.plus7.mobile.widget.R.string.widget_content_desc),
        modifier = GlanceModifier.clickable(actionRunCallback<RefreshActionCallback>()),
    )
}

@Composable
fun MainTeaserXLargeWidgetContainerLandscape(teaser: TeaserWidget, widgetStyle: WidgetStyle) {
    // The whole main-teaser area is one tap target, and the action is built from the teaser by
    // ActionFactory; its size is taken from the style, not from the parent.
    Box(
        modifier = GlanceModifier
            .width(widgetStyle.mainTeaserWidth.dp)
            .height(widgetStyle.mainTeaserHeight.dp)
            .clickable(BaseGlanceAppWidget.ActionFactory.actionFor(teaser))
    ) {
        // A teaser with an empty id gets a same-sized placeholder instead of image, stickers and
        // text, so the layout does not shift while loading.
        if (teaser.isIdEmpty) {
            ImagePlaceHolder(
                widgetStyle.mainTeaserWidth,
                widgetStyle.mainTeaserHeight,
            )
        } else {
            LargeMainTeaserImage(teaser)
            // Overlay layer over the image with 14dp padding; the live sticker and the favorite
            // marker each appear only when their flag is set, and both can show at once.
            Box(modifier = GlanceModifier.fillMaxSize().padding(14.dp)) {
                if (teaser.live) {
                    LiveSticker(widgetStyle)
                }
                if (teaser.isFavorite) {
                    FavoriteContainer(widgetStyle.favoriteIconSize)
                }
            }

            // Text layer pinned to the bottom-start corner, so the title, subtitle and progress
            // bar sit over the lower part of the image.
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(horizontal = 18.dp, vertical = 14.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                Column {
                    TeaserTitle(
                        teaser,
                        widgetStyle.mainTeaserTitleTextSize,
                        widgetStyle.mainTeaserTitleMaxTextLength,
                    )
                    // The subtitle also receives the title's maximum text length as well as its
                    // own.
                    TeaserSubtitle(
                        teaser,
                        widgetStyle.mainTeaserSubtitleTextSize,
                        widgetStyle.mainTeaserSubtitleMaxTextLength,
                        widgetStyle.mainTeaserTitleMaxTextLength,
                    )
                    Spacer(modifier = GlanceModifier.size(5.dp))
                    // Progress bar below the text, separated by a fixed 5dp spacer; its width and
                    // height come from the style.
                    ProgressIndicator(
                        widgetStyle.progressBarHeight,
                        widgetStyle.mainTeaserProgressWidth,
                        teaser = teaser,
                    )
                }
            }
        }
        // Logo is shown for placeholders and loaded teasers alike
        Box(
            modifier = GlanceModifier.fillMaxSize().padding(start = 4.dp),
            contentAlignment = Alignment(Alignment.Start, Alignment.CenterVertically),
        ) {
            // Drawn as the last child of the outer Box, so the logo is layered above the image and
            // the text overlays.
            ArteLogo(widgetStyle.arteLogoWidth, widgetStyle.arteLogoHeight, 4)
        }
    }
}

@Composable
fun XLargeUpcomingTeasersContainerLandscape(
    firstTeaser: TeaserWidget,
    secondTeaser: TeaserWidget,
    thirdTeaser: TeaserWidget,
    widgetStyle: WidgetStyle
) {
    // The three upcoming teasers are stacked vertically and centered in the full height, with
    // fixed 14dp padding.
    Column(
        modifier = GlanceModifier.padding(14.dp)
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UpcomingTeaserContainer(
            teaser = firstTeaser,
            widgetStyle = widgetStyle
        )
        // Fixed 20dp gaps between teasers do not scale with sdp, unlike the teasers' own sizes.
        Spacer(modifier = GlanceModifier.size(20.dp))
        UpcomingTeaserContainer(
            teaser = secondTeaser,
            widgetStyle = widgetStyle
        )
        Spacer(modifier = GlanceModifier.size(20.dp))
        UpcomingTeaserContainer(
            teaser = thirdTeaser,
            widgetStyle = widgetStyle
        )
    }
}

@Composable
fun XLargeWidgetContainerLandscape(
    firstTeaser: TeaserWidget,
    secondTeaser: TeaserWidget,
    thirdTeaser: TeaserWidget,
    fourthTeaser: TeaserWidget,
    error: WidgetError,
    footerText: String,
    widgetStyle: WidgetStyle
) {
    // The outer row takes its size from the style and draws the widget background behind both the
    // teaser and the error state.
    Row(
        modifier = GlanceModifier
            .width(widgetStyle.containerWidth.dp)
            .height(widgetStyle.containerHeight.dp)
            .background(ImageProvider(R.drawable.widget_background)),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Any error value other than NONE hides all teasers and shows only the error message.
        if (error == WidgetError.NONE) {

            MainTeaserXLargeWidgetContainerLandscape(firstTeaser, widgetStyle)
            // The refresh row, the upcoming column and the footer are all children of this one
            // Box, so they overlap and each is placed by its own modifiers and alignment.
            Box(modifier = GlanceModifier.fillMaxSize()) {
                // Refresh icon aligned to the top-end corner through fillMaxWidth and
                // Alignment.End.
                Row(
                    modifier = GlanceModifier.padding(top = 16.dp, end = 16.dp).fillMaxWidth(),
                    horizontalAlignment = Alignment.End,
                    content = rowContent
                )

                XLargeUpcomingTeasersContainerLandscape(
                    secondTeaser,
                    thirdTeaser,
                    fourthTeaser,
                    widgetStyle
                )
                Footer(
                    footerText,
                    widgetStyle.footerTextSize,
                )
            }
        } else {
            // The error view receives the style, so it scales with the widget like the teaser
            // layout does.
            ErrorMessageWithIcon(error, widgetStyle)
        }
    }
}

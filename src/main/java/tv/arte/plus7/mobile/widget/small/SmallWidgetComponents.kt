/*
 * Builds the small home-screen widget layout from Glance composables. SmallWidgetContainer draws a
 * fixed-size white card and hands off to SmallWidgetContainerWithLogo. That function shows either
 * an error message or the logo next to the teaser column. The teaser column loads its image
 * through Glide while composing, then stacks the image with its optional overlays, the time, the
 * title and the subtitle. Every size and text limit is read from the WidgetStyle passed down the
 * chain.
 */
package tv.arte.plus7.mobile.widget.small

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.bumptech.glide.Glide
import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.ArteLogo
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.ErrorMessage
import tv.arte.plus7.mobile.widget.FavoriteContainer
import tv.arte.plus7.mobile.widget.ImagePlaceHolder
import tv.arte.plus7.mobile.widget.LiveSticker
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.TeaserImageSmall
import tv.arte.plus7.mobile.widget.TeaserSubtitle
import tv.arte.plus7.mobile.widget.TeaserTime
import tv.arte.plus7.mobile.widget.TeaserTitle
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle

@Composable
fun SmallWidgetContainer(
    teaser: TeaserWidget,
    error: WidgetError,
    widgetStyle: WidgetStyle
) {
    // The outer column only rounds the corners and centres its content vertically.
    Column(
        modifier = GlanceModifier.cornerRadius(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner column carries the background, the padding and the fixed card size taken from
        // widgetStyle.
        Column(
            modifier = GlanceModifier
                .background(
                    imageProvider = ImageProvider(
                        resId = R.drawable.widget_white_background
                    )
                )
                .padding(start = 4.dp, top = 14.dp, end = 12.dp, bottom = 4.dp)
                .width(widgetStyle.containerWidth.dp)
                .height(widgetStyle.containerHeight.dp)
        ) {
            SmallWidgetContainerWithLogo(
                teaser,
                error,
                widgetStyle
            )
        }
    }
}

@Composable
fun SmallWidgetContainerWithLogo(
    teaser: TeaserWidget,
    error: WidgetError,
    widgetStyle: WidgetStyle,
    useOnlyErrorTitle: Boolean = true
) {
    Row {
        // Any error other than NONE replaces the whole row, so neither the logo nor the teaser is
        // drawn.
        if (error != WidgetError.NONE) {
            // useOnlyErrorTitle defaults to true, so callers that omit it pass true on to
            // ErrorMessage.
            ErrorMessage(error, widgetStyle, useOnlyErrorTitle)
        } else {
            ArteLogo(widgetStyle.arteLogoWidth, widgetStyle.arteLogoHeight, 16)
            Spacer(modifier = GlanceModifier.size(6.dp))
            SmallWidgetContainerWithoutLogo(
                teaser,
                widgetStyle
            )
        }
    }
}

@Composable
fun SmallWidgetContainerWithoutLogo(
    teaser: TeaserWidget,
    widgetStyle: WidgetStyle
) {
    // The whole column is a single click target, and its action is built from the teaser.
    Column(
        modifier = GlanceModifier
            .width(widgetStyle.mainTeaserWidth.dp)
            .clickable(BaseGlanceAppWidget.ActionFactory.actionFor(teaser))
    ) {
        // An empty URL skips the network load and shows a placeholder at the main teaser width and
        // height.
        if (teaser.imageUrl.isEmpty()) {
            ImagePlaceHolder(
                widgetStyle.mainTeaserWidth,
                widgetStyle.mainTeaserHeight
            )
        } else {
            // Box stacks its children, so the live sticker and the favorite badge are drawn on top
            // of the image in that order.
            Box {
                val context = LocalContext.current
                val url = teaser.imageUrl
                // Loads the image synchronously; stays null when loading fails
                var bitmap: android.graphics.Bitmap? = null
                // Any exception from starting the request, waiting for it or copying the result is
                // swallowed, so TeaserImageSmall receives null.
                try {
                    val target = Glide.with(context.applicationContext)
                        .asBitmap()
                        .centerCrop()
                        .load(url)
                        .submit()
                    // target.get() blocks the composing thread until Glide delivers the bitmap or
                    // fails.
                    try {
                        // The copy stays valid after the request is cleared and its bitmap returned.
                        bitmap = target.get().copy(android.graphics.Bitmap.Config.ARGB_8888, false)
                    } finally {
                        // Because this runs in finally, the request is cleared even when get() or
                        // copy throws.
                        Glide.with(context.applicationContext).clear(target)
                    }
                } catch (e: Exception) {
                    // not loaded
                }

                TeaserImageSmall(
                    bitmap,
                    teaser,
                    widgetStyle
                )
                if (teaser.live) {
                    LiveSticker(widgetStyle)
                }
                if (teaser.isFavorite) {
                    FavoriteContainer(widgetStyle.favoriteIconSize)
                }
            }
        }
        Spacer(modifier = GlanceModifier.size(4.dp))
        // A null or empty upcomingTime both skip the time line.
        if (!teaser.upcomingTime.isNullOrEmpty()) {
            TeaserTime(teaser, widgetStyle.mainTeaserSubtitleTextSize)
        }
        TeaserTitle(teaser, widgetStyle.mainTeaserTitleTextSize, widgetStyle.mainTeaserTitleMaxTextLength)
        // The subtitle also receives the title's maximum length along with its own limit.
        TeaserSubtitle(teaser, widgetStyle.mainTeaserSubtitleTextSize, widgetStyle.mainTeaserSubtitleMaxTextLength, widgetStyle.mainTeaserTitleMaxTextLength)
    }
}

/*
 * Builds the large home-screen widget with Glance: either a main teaser above two upcoming teaser
 * rows and a footer, or an error message, depending on the widget error. LargeWidgetContainer
 * chooses between these. It hands the first teaser to MainTeaserLargeWidgetContainer and the other
 * two to UpcomingTeasersContainer, which draws each through UpcomingTeaserContainer and
 * UpcomingTeaserImageContainer. Teaser images are fetched with Glide during composition, blocking
 * until each bitmap arrives, and the placeholder drawable replaces any image that fails. Every
 * size and text length comes from the passed WidgetStyle.
 */
package tv.arte.plus7.mobile.widget.large

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.bumptech.glide.Glide
import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.ArteLogo
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.ErrorMessageWithIcon
import tv.arte.plus7.mobile.widget.FavoriteContainer
import tv.arte.plus7.mobile.widget.Footer
import tv.arte.plus7.mobile.widget.ImagePlaceHolder
import tv.arte.plus7.mobile.widget.LiveSticker
import tv.arte.plus7.mobile.widget.ProgressIndicator
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.TeaserSubtitle
import tv.arte.plus7.mobile.widget.TeaserTime
import tv.arte.plus7.mobile.widget.TeaserTitle
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle

/**
 * Draws the main teaser image filling its box, then a full-size corner-shape drawable on top of
 * it; children of the Box stack in call order, so the overlay must come second.
 */
@Composable
fun LargeMainTeaserImage(teaser: TeaserWidget) {
    Box {
        val context = LocalContext.current
        val url = teaser.imageUrl
        // Blocking load; any failure falls back to the placeholder image
        val bitmap: Bitmap? = try {
            // submit() returns a future target, and get() below blocks this thread until Glide has
            // loaded and center-cropped the bitmap; the application context ties the request to
            // the app rather than to any screen.
            val target = Glide.with(context.applicationContext)
                .asBitmap()
                .centerCrop()
                .load(url)
                .submit()
            try {
                // The copy stays valid after the request is cleared and its bitmap returned.
                target.get().copy(Bitmap.Config.ARGB_8888, false)
            } finally {
                // Runs even when get() throws, so the request is released on every path; by then
                // the copy, if any, has already been made.
                Glide.with(context.applicationContext).clear(target)
            }
        } catch (e: Exception) {
            // Any exception from building, loading or waiting ends here as null, which selects the
            // placeholder drawable below.
            null
        }

        // A null bitmap shows the placeholder drawable; ContentScale.Crop fills the box without
        // distorting the image.
        Image(
            provider = bitmap?.let { ImageProvider(it) }
                ?: ImageProvider(R.drawable.ic_img_placeholder),
            contentDescription = "",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Image(
            provider = ImageProvider(R.drawable.top_left_reverted_rounded_corner_shapes),
            contentDescription = "",
            modifier = GlanceModifier.fillMaxSize()
        )
    }
}

/**
 * Lays out the whole large widget; firstTeaser becomes the main teaser and the other two become
 * upcoming rows. The height adds 20dp scaled by widgetStyle.ratio, e.g. containerHeight 300 with
 * ratio 1.5 gives 300 + 30 = 330dp.
 */
@Composable
fun LargeWidgetContainer(
    firstTeaser: TeaserWidget,
    secondTeaser: TeaserWidget,
    thirdTeaser: TeaserWidget,
    error: WidgetError,
    footerText: String,
    widgetStyle: WidgetStyle
) {
    Column(
        modifier = GlanceModifier
            .width(widgetStyle.containerWidth.dp)
            .height(widgetStyle.containerHeight.dp + 20.dp * widgetStyle.ratio)
            .background(ImageProvider(R.drawable.widget_background)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only WidgetError.NONE shows teasers; every other value replaces all teaser content with
        // the error message.
        if (error == WidgetError.NONE) {
            MainTeaserLargeWidgetContainer(firstTeaser, widgetStyle)

            // Box stacks its children, so the footer is drawn in the same area as the upcoming
            // teasers, on top of them.
            Box(
                modifier = GlanceModifier.fillMaxSize()
            ) {
                UpcomingTeasersContainer(secondTeaser, thirdTeaser, widgetStyle)

                Footer(footerText, widgetStyle.footerTextSize)
            }
        } else {
            ErrorMessageWithIcon(error, widgetStyle)
        }
    }
}

/**
 * Draws the main teaser in a fixed-size box whose whole area triggers the teaser's action. An
 * empty id shows only a placeholder with no text or stickers; the logo box sits outside the
 * if/else, so it appears in both cases and, being last, on top.
 */
@Composable
fun MainTeaserLargeWidgetContainer(teaser: TeaserWidget, widgetStyle: WidgetStyle) {
    Box(
        modifier = GlanceModifier
            .width(widgetStyle.mainTeaserWidth.dp)
            .height(widgetStyle.mainTeaserHeight.dp)
            .clickable(BaseGlanceAppWidget.ActionFactory.actionFor(teaser))
    ) {
        if (teaser.isIdEmpty) {
            ImagePlaceHolder(widgetStyle.mainTeaserWidth, widgetStyle.mainTeaserHeight)
        } else {
            LargeMainTeaserImage(teaser)

            // Both the live sticker and the favorite marker go into this one padded box, and each
            // is drawn only when its flag is set.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(14.dp)
            ) {
                if (teaser.live) {
                    LiveSticker(widgetStyle)
                }
                if (teaser.isFavorite) {
                    FavoriteContainer(widgetStyle.favoriteIconSize)
                }
            }

            // Anchors the text block to the bottom-left corner of the image, inside 18dp side and
            // 14dp vertical padding.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(horizontal = 18.dp, vertical = 14.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                Column {
                    TeaserTitle(teaser, widgetStyle.mainTeaserTitleTextSize, widgetStyle.mainTeaserTitleMaxTextLength)
                    // The subtitle also receives the title's maximum length alongside its own.
                    TeaserSubtitle(
                        teaser,
                        widgetStyle.mainTeaserSubtitleTextSize,
                        widgetStyle.mainTeaserSubtitleMaxTextLength,
                        widgetStyle.mainTeaserTitleMaxTextLength
                    )
                    // Progress of zero or below hides both the 5dp gap and the bar.
                    if (teaser.progress > 0f) {
                        Spacer(GlanceModifier.size(5.dp))
                        ProgressIndicator(widgetStyle.progressBarHeight, widgetStyle.mainTeaserProgressWidth, teaser = teaser)
                    }
                }
            }
        }

        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(start = 6.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            ArteLogo(widgetStyle.arteLogoWidth, widgetStyle.arteLogoHeight, 0)
        }
    }
}

/**
 * Draws one upcoming teaser as a clickable row: image on the left, an 8dp gap, then the text
 * column. The time line appears only when the teaser has an upcoming time.
 */
@Composable
fun UpcomingTeaserContainer(teaser: TeaserWidget, widgetStyle: WidgetStyle) {
    Row(
        modifier = GlanceModifier
            .clickable(BaseGlanceAppWidget.ActionFactory.actionFor(teaser)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UpcomingTeaserImageContainer(teaser, widgetStyle)

        Spacer(modifier = GlanceModifier.size(8.dp))

        Column {
            if (teaser.hasUpcomingTime) {
                TeaserTime(teaser, widgetStyle.upcomingTeaserTimeSize)
            }
            TeaserTitle(
                teaser,
                widgetStyle.upcomingTeaserTitleSize,
                widgetStyle.upcomingTeaserTitleMaxTextLength
            )

            TeaserSubtitle(
                teaser,
                widgetStyle.upcomingTeaserSubtitleSize,
                widgetStyle.upcomingTeaserSubtitleMaxTextLength,
                widgetStyle.upcomingTeaserTitleMaxTextLength
            )
        }
    }
}

/**
 * Draws the upcoming teaser image at a fixed width with 4dp rounded corners, or a placeholder of
 * the same size when the id is empty.
 */
@Composable
fun UpcomingTeaserImageContainer(teaser: TeaserWidget, widgetStyle: WidgetStyle) {
    Box(
        modifier = GlanceModifier
            .width(widgetStyle.upcomingTeaserWidth.dp)
            .cornerRadius(4.dp)
    ) {
        if (teaser.isIdEmpty) {
            ImagePlaceHolder(
                widgetStyle.upcomingTeaserWidth,
                widgetStyle.upcomingTeaserHeight
            )
        } else {
            // Uses the same blocking Glide load, copy, clear and placeholder fallback as
            // LargeMainTeaserImage, but sizes the image explicitly.
            Column {
                val context = LocalContext.current
                val url = teaser.imageUrl
                // Blocking load; any failure falls back to the placeholder image
                val bitmap: Bitmap? = try {
                    val target = Glide.with(context.applicationContext)
                        .asBitmap()
                        .centerCrop()
                        .load(url)
                        .submit()
                    try {
                        // The copy stays valid after the request is cleared and its bitmap returned.
                        target.get().copy(Bitmap.Config.ARGB_8888, false)
                    } finally {
                        Glide.with(context.applicationContext).clear(target)
                    }
                } catch (e: Exception) {
                    null
                }

                Image(
                    provider = bitmap?.let { ImageProvider(it) }
                        ?: ImageProvider(R.drawable.ic_img_placeholder),
                    contentDescription = "",
                    modifier = GlanceModifier
                        .width(widgetStyle.upcomingTeaserWidth.dp)
                        .height(widgetStyle.upcomingTeaserHeight.dp),
                    contentScale = ContentScale.Crop
                )

                // The progress bar is drawn directly under the image whatever the progress value,
                // unlike the main teaser, which checks for progress above zero.
                ProgressIndicator(
                    widgetStyle.progressBarHeight,
                    widgetStyle.upcomingTeaserWidth,
                    teaser = teaser
                )
            }

            // Placed after the Column inside the Box, so the favorite marker and the live sticker
            // are drawn over the image.
            if (teaser.isFavorite) {
                FavoriteContainer(widgetStyle.favoriteIconSize)
            }

            if (teaser.live) {
                LiveSticker(widgetStyle)
            }
        }
    }
}

/**
 * Stacks the two upcoming teasers with a 12dp gap. The column is vertically centered in the height
 * left below the main teaser, with 14dp side padding and 10dp bottom padding.
 */
@Composable
fun UpcomingTeasersContainer(
    firstTeaser: TeaserWidget,
    secondTeaser: TeaserWidget,
    widgetStyle: WidgetStyle
) {
    Column(
        modifier = GlanceModifier
            .padding(start = 14.dp, end = 14.dp, bottom = 10.dp)
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UpcomingTeaserContainer(firstTeaser, widgetStyle)

        Spacer(modifier = GlanceModifier.size(12.dp))

        UpcomingTeaserContainer(secondTeaser, widgetStyle)
    }
}

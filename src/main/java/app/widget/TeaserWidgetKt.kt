/*
 * Builds the three-teaser widget layout from Glance composables. threeTeaserColumn either shows
 * the error view or puts the large main teaser from teaserOverlay above a box holding the
 * secondary and upcoming content. teaserOverlay layers the main image, two text boxes and an icon.
 * teaserRow and teaserCard draw a smaller image-and-text row, and twoTeaserColumn stacks two such
 * rows. Every size comes from the WidgetStyle passed down, so the whole layout scales with it.
 * Images are loaded with blocking Glide calls during composition.
 */
package app.widget

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceComposable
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
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.bumptech.glide.Glide
import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.showError
import tv.arte.plus7.mobile.widget.showHeader
import tv.arte.plus7.mobile.widget.showLogo

@GlanceComposable
@Composable
fun threeTeaserColumn(
    mainTeaser: TeaserWidget,
    secondaryTeaser: TeaserWidget,
    upcomingTeaser: TeaserWidget,
    error: WidgetError,
    headLine: String,
    widgetStyle: WidgetStyle
) {
    Column(
        modifier = GlanceModifier
            .width(widgetStyle.containerWidth.dp)
            // Extra room for the headline, scaled like the rest of the layout
            .height((20 * widgetStyle.headlineCompensator + widgetStyle.containerHeight).dp)
            .background(ImageProvider(2131231789)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any error other than NONE replaces all teaser content, so for that render the teaser
        // images are not loaded and no teaser click actions are set.
        when (error) {
            WidgetError.NONE -> {
                // The overlay is emitted first so the main teaser sits at the top. The box after
                // it uses fillMaxSize and so takes whatever height the column has left.
                teaserOverlay(mainTeaser, widgetStyle)
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize(),
                    content = {
                        WidgetWithTitleLambda(
                            secondaryTeaser,
                            upcomingTeaser,
                            widgetStyle,
                            headLine
                        )
                    }
                )
            }

            else -> showError(error, widgetStyle)
        }
    }
}

@Composable
fun teaserImage(mainTeaser: TeaserWidget) {
    // Draws the main image cropped to fill the enclosing box, then a second full-size drawable
    // over it. The outer Box has no modifier, so its size comes from its parent in teaserOverlay.
    Box(content = {
        val context = LocalContext.current
        val url = mainTeaser.imageUrl
        // Blocking load; on any failure the placeholder drawable is shown instead
        val bitmap = try {
            // The try blocks are nested. The inner finally clears the request once it exists,
            // whether get() succeeds or throws. The outer catch turns failures from both submit()
            // and get() into null, which selects the logo.
            val target = Glide.with(context.applicationContext).asBitmap().k().load(url).submit()
            try {
                // The copy stays valid after the request is cleared and its bitmap returned.
                target.get().copy(Bitmap.Config.ARGB_8888, false)
            } finally {
                Glide.with(context.applicationContext).clear(target)
            }
        } catch (e: Exception) {
            null
        }
        val imageProvider = bitmap?.let { ImageProvider(it) } ?: ImageProvider(R.drawable.ic_widget_arte_logo)
        Image(
            provider = imageProvider,
            contentDescription = "",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Image(
            provider = ImageProvider(2131231466),
            contentDescription = "",
            modifier = GlanceModifier.fillMaxSize(),
        )
    })
}

@GlanceComposable
@Composable
fun teaserOverlay(mainTeaser: TeaserWidget, widgetStyle: WidgetStyle) {
    Box(
        modifier = GlanceModifier
            .width(widgetStyle.mainTeaserWidth.dp)
            .height(widgetStyle.mainTeaserHeight.dp)
            .clickable(BaseGlanceAppWidget.actionFor(mainTeaser)),
        content = {
            if (mainTeaser.isEmpty()) {
                showLogo(
                    widgetStyle.mainTeaserWidth,
                    widgetStyle.mainTeaserHeight
                )
            } else {
                teaserImage(mainTeaser)
                // This box and the next both cover the image at full size. This one keeps the
                // default top-start alignment with 14/10 dp padding, so its content sits in the
                // upper-left corner.
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    content = {
                        TeaserTopLambda(mainTeaser, widgetStyle)
                    }
                )
                // Aligned to the bottom start with 18/14 dp padding, the title sits 4 dp further
                // in on each axis than the top content.
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(horizontal = 18.dp, vertical = 14.dp),
                    contentAlignment = Alignment.BottomStart,
                    content = {
                        TeaserTitleLambda(mainTeaser, widgetStyle)
                    }
                )
            }
            Box(
                modifier = GlanceModifier
                    .padding(horizontal = 14.dp, vertical = 17.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart,
                content = {
                    TeaserIconLambda(widgetStyle)
                }
            )
        }
    )
}

@GlanceComposable
@Composable
fun teaserRow(upcomingTeaser: TeaserWidget, widgetStyle: WidgetStyle) {
    // The clickable is on the Row, so the card and the text together form one tap target with the
    // action BaseGlanceAppWidget builds for this teaser.
    Row(
        modifier = GlanceModifier
            .clickable(BaseGlanceAppWidget.actionFor(upcomingTeaser)),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            teaserCard(upcomingTeaser, widgetStyle)
            Spacer(modifier = GlanceModifier.size(8.dp))
            Column(
                content = {
                    TeaserHeaderContent(upcomingTeaser, widgetStyle)
                }
            )
        }
    )
}

@GlanceComposable
@Composable
fun teaserCard(teaser: TeaserWidget, widgetStyle: WidgetStyle) {
    // Only the width is fixed here. The height comes from the content: either the logo at the
    // upcoming-teaser height or TeaserImageContent, which sets its own image height and adds the
    // progress bar.
    Box(
        modifier = GlanceModifier
            .width(widgetStyle.upcomingTeaserWidth.dp)
            .cornerRadius(4.dp),
        content = {
            if (teaser.isEmpty()) {
                showLogo(widgetStyle.upcomingTeaserWidth, widgetStyle.upcomingTeaserHeight)
            } else {
                Column(
                    content = {
                        TeaserImageContent(teaser, widgetStyle)
                    }
                )
                // The header is emitted after the image column, so it is drawn on top of it within
                // the Box. It is only added for live teasers.
                if (teaser.isLive) showHeader(widgetStyle)
            }
        }
    )
}

@GlanceComposable
@Composable
fun twoTeaserColumn(
    leftTeaser: TeaserWidget,
    rightTeaser: TeaserWidget,
    widgetStyle: WidgetStyle
) {
    // The two rows are 12 dp apart. The column is padded at the start, end and bottom, but not at
    // the top.
    Column(
        modifier = GlanceModifier
            .padding(start = 14.dp, end = 14.dp, bottom = 10.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            teaserRow(leftTeaser, widgetStyle)
            Spacer(modifier = GlanceModifier.size(12.dp))
            teaserRow(rightTeaser, widgetStyle)
        }
    )
}

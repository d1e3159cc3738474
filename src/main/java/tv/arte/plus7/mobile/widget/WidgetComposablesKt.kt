/*
 * Glance composables that build the parts of a home-screen widget: a logo image, error panels, a
 * section title under a divider, a header row, a teaser image with a watched-progress bar, and the
 * teaser's title, subtitle and text lines. Sizes come from WidgetStyle fields or from plain Int
 * arguments, which are read as dp for layout and sp for text. Each of the three teaser text
 * functions checks isIdEmpty first and draws the shared placeholder from WidgetLambdas in place of
 * text. Otherwise they cut strings to a given length, add "...", and then cap the line count.
 */
package tv.arte.plus7.mobile.widget

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * Draws the logo drawable with no content description. The caller sets size and position through
 * modifier, and the default Fit scaling keeps the whole image inside those bounds.
 */
@Composable
fun drawIcon(
    modifier: GlanceModifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    Image(
        ImageProvider(R.drawable.widget_arte_logo), null,
        modifier,
        contentScale = contentScale
    )
}

/**
 * Fills the space given by modifier and centers the error text vertically. The bottom padding
 * scales with widgetStyle.ratio, so a ratio of 1.5 gives 15 dp. contentShown is passed through to
 * ErrorTextContent unchanged.
 */
@Composable
fun showError(
    modifier: GlanceModifier,
    error: WidgetError,
    widgetStyle: WidgetStyle,
    contentShown: Boolean
) {
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxSize().padding(
            bottom = (10 * widgetStyle.ratio).dp
        ),
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) { ErrorTextContent(contentShown, context, error, widgetStyle) }
}

/**
 * Centers a full-size column inset by errorMargin on both sides and by errorMarginTop above, then
 * lets ErrorContent fill it.
 */
@Composable
fun showErrorContent(
    error: WidgetError,
    widgetStyle: WidgetStyle
) {
    val context = LocalContext.current
    Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .padding(horizontal = widgetStyle.errorMargin.dp)
                .padding(top = widgetStyle.errorMarginTop.dp),
            horizontalAlignment = Alignment.Horizontal.CenterHorizontally
        ) { ErrorContent(widgetStyle, error, context) }
    }
}

@Composable
fun showSectionTitle(
    text: String,
    fontSize: Int
) {
    // BottomCenter alignment pushes the divider and the title to the bottom of whatever height the
    // caller gives.
    Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column {
            // Thin divider line above the title
            Row(
                modifier = GlanceModifier.fillMaxWidth().height(1.dp)
                    .background(ColorProvider(Color.Gray)),
                content = WidgetLambdas.emptyRowContent
            )
            Text(
                text,
                GlanceModifier.fillMaxWidth().padding(2.dp),
                TextStyle(
                    color = ColorProvider(Color.LightGray),
                    fontSize = fontSize.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Draws the progress-background drawable stretched to logoWidth by logoHeight dp.
 */
@Composable
fun showLogo(logoWidth: Int, logoHeight: Int) {
    Image(
        ImageProvider(R.drawable.widget_progress_background),
        "",
        GlanceModifier.width(logoWidth.dp).height(logoHeight.dp)
    )
}

/**
 * Draws a white row inside 4 dp of outer padding. The row holds a square play icon whose side is
 * upcomingTeaserWidth dp, then the no-data string at footerTextSize.
 */
@Composable
fun showHeader(widgetStyle: WidgetStyle) {
    Box(modifier = GlanceModifier.padding(4.dp).fillMaxWidth()) {
        Row(
            modifier = GlanceModifier.padding(2.dp).background(ColorProvider(Color.White)),
            verticalAlignment = Alignment.Vertical.CenterVertically
        ) {
            Image(
                ImageProvider(R.drawable.widget_play_icon), "",
                GlanceModifier.size(widgetStyle.upcomingTeaserWidth.dp)
            )
            Text(
                LocalContext.current.getString(R.string.widget_no_data),
                GlanceModifier.padding(start = 2.dp),
                TextStyle(
                    color = ColorProvider(Color.DarkGray),
                    fontSize = widgetStyle.footerTextSize.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

@Composable
fun showImageProgressBar(
    teaserImageWidth: Int,
    teaserImageHeight: Int,
    teaser: TeaserWidget
) {
    // The watched part is drawn white over a gray track of the image's width.
    val watchedWidth = (teaserImageWidth * teaser.progress.coerceIn(0f, 1f)).toInt()
    // The white and gray segments always add up to teaserImageWidth. With a width of 100 and
    // progress 0.374, toInt truncates to 37 white and 63 gray. A progress of 1.2 is clamped to 1,
    // giving 100 white and 0 gray.
    Row(modifier = GlanceModifier.width(teaserImageWidth.dp).height(teaserImageHeight.dp)) {
        Row(
            modifier = GlanceModifier.width(watchedWidth.dp).height(teaserImageHeight.dp)
                .background(ColorProvider(Color.White)),
            content = WidgetLambdas.emptyRowContent
        )
        Row(
            modifier = GlanceModifier.width((teaserImageWidth - watchedWidth).dp).height(teaserImageHeight.dp)
                .background(ColorProvider(Color.Gray)),
            content = WidgetLambdas.emptyRowContent
        )
    }
}

@Composable
fun showProgress(
    teaserImageWidth: Int,
    teaserImageHeight: Int,
    teaser: TeaserWidget
) {
    // A bar is drawn only for a teaser that is not live and has positive progress. Live or
    // unstarted teasers get no bar at all, not an empty gray track.
    if (!teaser.live && teaser.progress > 0.0f) {
        Box {
            showImageProgressBar(
                teaserImageWidth,
                teaserImageHeight,
                teaser
            )
        }
    }
}

/**
 * Crops the bitmap to mainTeaserWidth. The progress bar is drawn directly below at the same width
 * and progressBarHeight tall. The column's corner radius applies to both.
 */
@Composable
fun showImageTeaser(teaserImage: Bitmap, teaser: TeaserWidget, widgetStyle: WidgetStyle) {
    Column(modifier = GlanceModifier.cornerRadius(6.dp)) {
        Box {
            Image(
                ImageProvider(teaserImage), null,
                GlanceModifier.width(widgetStyle.mainTeaserWidth.dp),
                contentScale = ContentScale.Crop
            )
        }
        showProgress(teaser = teaser, teaserImageHeight = widgetStyle.progressBarHeight, teaserImageWidth =
            widgetStyle.mainTeaserWidth
        )
    }
}

@Composable
fun showTeaserText(teaserWidget: TeaserWidget, fontSize: Int, titleMaxLength: Int, subtitleMaxLength: Int) {
    if (teaserWidget.isIdEmpty) {
        showPlaceholder()
    } else {
        val subtitle = teaserWidget.subtitle.orEmpty()
        // A long subtitle or a collection leaves room for a single line only
        val overlongSubtitle = (subtitle.length > titleMaxLength || teaserWidget.isCollection)
        val description = teaserWidget.description
        // Without a description the duration label is shown instead
        val subtitle2: String? = if (description == null) {
            teaserWidget.durationLabel
        } else {
            // With titleMaxLength 30 and subtitleMaxLength 60, an 80-character description under a
            // short subtitle becomes its first 60 characters plus "..." on up to two lines. Under
            // a 35-character subtitle it becomes 30 characters plus "..." on one line.
            val maxLength = if (overlongSubtitle) titleMaxLength else subtitleMaxLength
            if (description.length >= maxLength) {
                "${description.subSequence(0, maxLength)}..."
            } else description
        }
        // A null durationLabel, used when there is no description, ends up as empty text.
        Text(
            text = subtitle2.orEmpty(),
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Normal
            ),
            maxLines = if (overlongSubtitle) 1 else 2
        )
    }
}

/**
 * The title is not cut by length here; only the single-line limit bounds it.
 */
@Composable
fun showTeaserTitle(teaserWidget: TeaserWidget, fontSize: Int) {
    if (teaserWidget.isIdEmpty) {
        showPlaceholder()
    } else {
        Text(
            teaserWidget.title.orEmpty(),
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold
            ),
            maxLines = 1
        )
    }
}

@Composable
fun showTeaserSubtitle(fontSize: Int, titleMaxLength: Int, teaserWidget: TeaserWidget) {
    if (teaserWidget.isIdEmpty) {
        showPlaceholder()
    } else {
        val subtitle = teaserWidget.subtitle.orEmpty()
        // With titleMaxLength 20, a 25-character subtitle becomes 20 characters plus "...", which
        // is 23 in all. A subtitle of exactly 20 characters also gets "...".
        val sub: String = if (subtitle.length >= titleMaxLength) {
            subtitle.subSequence(0, titleMaxLength).toString() + "..."
        } else {
            subtitle
        }
        Text(
            sub, style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold
            ),
            maxLines = if (teaserWidget.isCollection && !teaserWidget.description.isNullOrBlank()) {
                 1
            } else  2
        )
    }
}

/**
 * Stands in for any teaser text when the id is empty. It draws the placeholder bar and gap from
 * iconSpacerContent.
 */
@Composable
private fun showPlaceholder() {
    Column(
        content = WidgetLambdas.iconSpacerContent
    )
}

/*
 * Holds shared Glance building blocks for the home-screen widgets. Sizes mostly come from a
 * WidgetStyle, whose ratio scales several paddings. Text comes from string resources named by a
 * WidgetError or from a TeaserWidget. The teaser text composables put an empty placeholder Column
 * in their slot when the teaser id is empty. When there is a real teaser, title and subtitle are
 * cut by character count, and the one-or-two-line limit depends on whether an upcoming time and a
 * subtitle are present.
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
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import tv.arte.plus7.R


internal val rowLambda: @Composable RowScope.() -> Unit = { }

/**
 * Column content that draws a full-width 10 dp strip from the blue drawable, followed by a 6 dp
 * gap before anything the caller adds after it.
 */
internal val columnLambda: @Composable ColumnScope.() -> Unit = {
    Image(
        provider = ImageProvider(R.drawable.blue),
        contentDescription = "",
        modifier = GlanceModifier.fillMaxWidth().height(10.dp)
    )
    Spacer(modifier = GlanceModifier.size(6.dp))
}

/**
 * Width, height and top padding are plain Ints turned into dp here. Every caller in this file
 * passes 0 for the padding.
 */
@Composable
fun ArteLogo(width: Int, height: Int, paddingTop: Int) {
    Image(
        provider = ImageProvider(R.drawable.ic_logo),
        contentDescription = "",
        modifier = GlanceModifier
            .height(height.dp)
            .width(width.dp)
            .padding(top = paddingTop.dp)
    )
}

/**
 * Horizontal error layout with the logo at the start and the text column centred vertically beside
 * it. Normally the bold title is shown above the normal-weight subtitle. With showOnlyTitle, a
 * single bold line is shown instead.
 */
@Composable
fun ErrorMessage(error: WidgetError, widgetStyle: WidgetStyle, showOnlyTitle: Boolean = false) {
    val context = LocalContext.current
    Row(
        modifier = GlanceModifier.fillMaxSize()
            .padding(bottom = (10 * widgetStyle.ratio).dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ArteLogo(widgetStyle.arteLogoWidth, widgetStyle.arteLogoHeight, 0)
        Spacer(modifier = GlanceModifier.size(6.dp))
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With showOnlyTitle set to true, the single bold line shows the error's subtitle
            // string, not its title string.
            val title = if (!showOnlyTitle) context.getString(error.title) else context.getString(error.subtitle)
            Text(
                text = title,
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = widgetStyle.errorTextSize.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            )
            if (!showOnlyTitle) {
                Text(
                    text = context.getString(error.subtitle),
                    modifier = GlanceModifier.fillMaxWidth(),
                    style = TextStyle(
                        color = ColorProvider(Color.White),
                        fontSize = widgetStyle.errorTextSize.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                )
            }
        }
    }
}

/**
 * Both Columns are children of one Box, so the logo column is drawn over the centred icon-and-text
 * column at the start edge, rather than beside it.
 */
@Composable
fun ErrorMessageWithIcon(error: WidgetError, widgetStyle: WidgetStyle) {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.CenterStart
    ) {
        // Horizontal margin and top margin come from the style. The icon and both texts are
        // centred horizontally inside that inset.
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .padding(horizontal = widgetStyle.errorMargin.dp, vertical = 0.dp)
                .padding(
                    top = widgetStyle.errorMarginTop.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                provider = ImageProvider(error.icon),
                contentDescription = "",
                modifier = GlanceModifier.size(widgetStyle.errorImageSize.dp)
            )
            // The gap above the title scales with ratio, so a ratio of 2 gives 20 dp between the
            // icon and the title.
            Text(
                text = context.getString(error.title),
                modifier = GlanceModifier.fillMaxWidth()
                    .padding(
                        top = (widgetStyle.ratio * 10).dp,
                    ),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = widgetStyle.errorTextSize.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            Text(
                text = context.getString(error.subtitle),
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = widgetStyle.errorTextSize.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            )
        }
        // The logo's start inset also scales with ratio, so a ratio of 2 gives 28 dp.
        // wrapContentWidth keeps this overlay only as wide as the logo.
        Column(
            modifier = GlanceModifier
                .padding(
                    start = (widgetStyle.ratio * 14).dp,
                ).wrapContentWidth()
        ) {
            ArteLogo(widgetStyle.arteLogoWidth, widgetStyle.arteLogoHeight, 0)
        }
    }
}

/**
 * Places the favourite icon, iconSize dp square, at the end edge of a full-width box inset by 6
 * dp.
 */
@Composable
fun FavoriteContainer(iconSize: Int) {
    Box(
        modifier = GlanceModifier.padding(6.dp).fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        Image(
            provider = ImageProvider(R.drawable.ic_text_favorite),
            contentDescription = "",
            modifier = GlanceModifier.size(iconSize.dp)
        )
    }
}

@Composable
fun Footer(label: String, fontSize: Int) {
    // The Box fills all the space it is given and aligns its content to the bottom, so the gray 1
    // dp divider and the label always sit at the bottom edge of that space.
    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column {
            // Divider line above the label
            Row(
                modifier = GlanceModifier.fillMaxWidth().height(1.dp)
                    .background(
                        ColorProvider(Color.Gray)
                    )
            ) {}
            Text(
                text = label,
                modifier = GlanceModifier.fillMaxWidth()
                    .padding(2.dp),
                style = TextStyle(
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
 * Draws the placeholder drawable at the given width and height in dp.
 */
@Composable
fun ImagePlaceHolder(width: Int, height: Int) {
    Image(
        provider = ImageProvider(R.drawable.ic_placeholder),
        contentDescription = "",
        modifier = GlanceModifier
            .width(width.dp)
            .height(height.dp)
    )
}

@Composable
fun LiveSticker(widgetStyle: WidgetStyle) {
    // The white label is inset 4 dp from the top-start corner of a full-width box. The icon and
    // text sizes come from the style, and the text is the localized live string.
    Box(
        modifier = GlanceModifier.padding(4.dp).fillMaxWidth()
    ) {
        Row(
            modifier = GlanceModifier
                .padding(2.dp)
                .background(ColorProvider(Color.White)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                provider = ImageProvider(R.drawable.ic_live),
                contentDescription = "",
                modifier = GlanceModifier.size(widgetStyle.liveIndicatorSize.dp)
            )
            Text(
                text = LocalContext.current.getString(R.string.live),
                modifier = GlanceModifier
                    .padding(
                        start = 2.dp
                    ),
                style = TextStyle(
                    color = ColorProvider(Color.DarkGray),
                    fontSize = widgetStyle.liveTextSize.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

@Composable
fun ProgressIndicator(height: Int, width: Int, teaser: TeaserWidget) {
    // Nothing is drawn for live teasers or when progress is not above zero. Otherwise a full-width
    // track is drawn, and a fill of width × progress dp is drawn over it. For example, width 160
    // with progress 0.25 gives a 40 dp fill. The product is not clamped to the track width.
    if (!teaser.live && teaser.progress > 0) {
        // Background track with the filled part drawn on top, scaled by the progress
        Box {
            Image(
                provider = ImageProvider(R.drawable.ic_placeholder),
                contentDescription = "",
                modifier = GlanceModifier
                    .width(width.dp)
                    .height(height.dp)
            )
            Image(
                provider = ImageProvider(R.drawable.ic_progress_indicator),
                contentDescription = "",
                modifier = GlanceModifier
                    .width((width * teaser.progress).dp)
                    .height(height.dp)
            )
        }
    }
}

/**
 * The image area uses the style's main teaser size. The bitmap, or the placeholder drawable when
 * it is null, is cropped to fill that area. The progress bar below it uses the same width.
 */
@Composable
fun TeaserImageSmall(bitmap: Bitmap?, teaser: TeaserWidget, widgetStyle: WidgetStyle) {
    Column(
        modifier = GlanceModifier.cornerRadius(6.dp)
    ) {
        Box() {
            val image = if (bitmap != null) ImageProvider(bitmap) else
                ImageProvider(R.drawable.ic_placeholder
                )
            Image(
                provider = image,
                contentDescription = "",
                modifier = GlanceModifier.width(widgetStyle.mainTeaserWidth.dp)
                    .height(widgetStyle.mainTeaserHeight.dp),
                contentScale = ContentScale.Crop
            )
            // This image is drawn after the picture in the same Box, so the cover sits on top of
            // it at identical size.
            Image(
                provider = ImageProvider(R.drawable.ic_teaser_cover),
                contentDescription = "",
                modifier = GlanceModifier.width(widgetStyle.mainTeaserWidth.dp)
                    .height(widgetStyle.mainTeaserHeight.dp)
            )
        }
        ProgressIndicator(widgetStyle.progressBarHeight, widgetStyle.mainTeaserWidth, teaser)
    }
}

/**
 * Shows the subtitle cut to one of two character limits, or the duration label when the subtitle
 * is null. An empty-id teaser gets only the placeholder.
 */
@Composable
fun TeaserSubtitle(teaserWidget: TeaserWidget, fontSize: Int, oneLineLength: Int, twoLinesLength: Int) {
    if (teaserWidget.isIdEmpty) {
        TextPlaceHolder()
        return
    }
    // One line is used when the title exceeds oneLineLength or an upcoming time is shown. That
    // choice also selects the shorter character limit.
    val isOneLine = teaserWidget.title.length > oneLineLength || teaserWidget.hasUpcomingTime
    val text = teaserWidget.subtitle?.let {
        val maxCharactersPerLine = if (isOneLine) oneLineLength else twoLinesLength
        // The check is >=, so text exactly at the limit still gains "...". With limit 20, a
        // 20-character subtitle becomes those 20 characters plus "...". A 30-character subtitle is
        // cut to 20 characters plus "...".
        if (it.length >= maxCharactersPerLine)
            "${it.subSequence(0, maxCharactersPerLine)}..."
        else
            it
    } ?: teaserWidget.durationLabel
    // If both the subtitle and the duration label are null, an empty string is shown.
    Text(
        text = text ?: "",
        style = TextStyle(
            color = ColorProvider(Color.White),
            fontSize = fontSize.sp,
            fontWeight = FontWeight.Normal
        ),
        maxLines = if (isOneLine) 1 else 2
    )
}

/**
 * Shows the upcoming time in bold on one line, or an empty string when it is null. An empty-id
 * teaser gets the placeholder.
 */
@Composable
fun TeaserTime(teaserWidget: TeaserWidget, fontSize: Int) {
    if (teaserWidget.isIdEmpty) {
        TextPlaceHolder()
    } else {
        Text(
            text = teaserWidget.upcomingTime ?: "",
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold,
            ),
            maxLines = 1
        )
    }
}

@Composable
fun TeaserTitle(teaserWidget: TeaserWidget, fontSize: Int, maxCharacters: Int) {
    if (teaserWidget.isIdEmpty) {
        TextPlaceHolder()
    } else {
        // The title is cut to maxCharacters and "..." is added whenever its length reaches the
        // limit. With maxCharacters 30, a 35-character title shows its first 30 characters plus
        // "...".
        val title = if (teaserWidget.title.length >= maxCharacters)
            "${teaserWidget.title.subSequence(0, maxCharacters)}..." else teaserWidget.title
        // The title is limited to one line only when both an upcoming time and a non-blank
        // subtitle exist. In every other case it may take two lines.
        val hasSubtitle = teaserWidget.hasUpcomingTime && !teaserWidget.subtitle.isNullOrBlank()
        Text(
            text = title,
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold,
            ),
            maxLines = if (hasSubtitle) 1 else 2
        )
    }
}

/**
 * An empty Column that renders nothing but still fills a child position, so sibling order stays
 * the same.
 */
@Composable
fun TextPlaceHolder() {
    Column {
    }
}

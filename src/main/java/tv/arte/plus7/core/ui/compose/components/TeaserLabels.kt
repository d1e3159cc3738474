/*
 * Draws overlays for a teaser image: a genre sticker at the bottom end, a bordered "LIVE" badge at
 * the top start (speaker icon or dot variant) and a thin progress bar along the bottom. Each is an
 * extension on BoxScope, so it must be called inside a Box content lambda, where align and
 * matchParentSize act on that parent Box. The sticker and both badges are offset from their corner
 * by the given TeaserLabelPadding. They then add 5dp start and 4dp end padding inside their filled
 * background. The functions share no state, and ones called later draw on top of earlier ones.
 */
package tv.arte.plus7.core.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTypography
import tv.arte.plus7.core.ui.R

@Composable
fun BoxScope.WithGenreStickerLabel(
    text: String?,
    defaults: TeaserLabelPadding = TeaserLabelPadding()
) {
    // Null, empty or whitespace-only text draws nothing, so callers can pass a genre without
    // checking it first.
    if (text.isNullOrBlank()) return
    // Modifier order matters: the first padding sits outside the background and moves the sticker
    // away from the corner, while the second sits inside it and insets the text within the filled
    // rectangle.
    Text(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = defaults.horizontalPadding, bottom = defaults.verticalPadding)
            .background(color = AppColors.genreStickerBackground, shape = RectangleShape)
            .padding(start = 5.dp, end = 4.dp),
        text = text,
        style = AppTypography.labelStyle.copy(
            color = AppColors.genreStickerText,
            fontSize = 13.sp,
            lineHeight = 19.sp
        )
    )
}

@Composable
fun BoxScope.WithLiveConcertDecoration(
    cornerRadius: Dp = 0.dp,
    defaults: TeaserLabelPadding = TeaserLabelPadding()
) {
    // matchParentSize sizes this overlay to the teaser without changing how the parent is
    // measured. The 2dp border follows cornerRadius so it can match rounded teaser corners; the
    // default 0.dp gives square corners.
    Box(
        modifier = Modifier
            .matchParentSize()
            .clipToBounds()
            .border(
                width = 2.dp,
                color = AppColors.liveConcertBorder,
                shape = RoundedCornerShape(cornerRadius)
            )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = defaults.horizontalPadding, top = defaults.verticalPadding)
                .background(
                    color = AppColors.labelBackground,
                    shape = RectangleShape
                )
                .padding(start = 5.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is a fixed literal rather than a localized string resource.
            Icon(
                painter = painterResource(R.drawable.ic_live_concert_speaker),
                contentDescription = "app_live_concert_speaker",
            )
            Spacer(modifier = Modifier.size(5.dp))
            // The localized label is uppercased with Kotlin's locale-invariant uppercase(), so the
            // badge text is always capitals whatever the resource holds.
            Text(
                text = stringResource(R.string.label_live).uppercase(),
                style = AppTypography.labelStyle.copy(
                    color = AppColors.labelText,
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )
            )
        }
    }
}

/**
 * Same layout as the live concert decoration, but with an accent-coloured border and a small
 * accent dot in place of the speaker icon.
 */
@Composable
fun BoxScope.WithLiveDecoration(
    cornerRadius: Dp = 0.dp,
    defaults: TeaserLabelPadding = TeaserLabelPadding()
) {
    Box(
        modifier = Modifier
            .matchParentSize()
            .clipToBounds()
            .border(
                width = 2.dp,
                color = AppColors.accent,
                shape = RoundedCornerShape(cornerRadius)
            )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = defaults.horizontalPadding, top = defaults.verticalPadding)
                .background(
                    color = AppColors.labelBackground,
                    shape = RectangleShape
                )
                .padding(start = 5.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Round live indicator dot
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .background(
                        color = AppColors.accent,
                        shape = RoundedCornerShape(10.dp)
                    )
            )
            // Keeps a 5dp gap between the dot and the text, the same gap used in the concert
            // badge.
            Spacer(modifier = Modifier.size(5.dp))
            Text(
                text = stringResource(R.string.label_live).uppercase(),
                style = AppTypography.labelStyle.copy(
                    color = AppColors.labelText,
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )
            )
        }
    }
}

/**
 * progressPercent is a lambda, so callers can pass a changing value without rebuilding the call.
 * It is read here once for the threshold and again by the indicator when it draws.
 */
@Composable
fun BoxScope.WithProgress(
    progressPercent: () -> Float,
    width: Dp
) {
    // Only show progress once it is noticeable
    if (progressPercent() > 0.05f) {
        // With gapSize 0.dp, an empty stop indicator and a butt cap, the filled part and the track
        // meet flush and end square. For example, 0.03 shows no bar, while 0.25 fills a quarter of
        // the given width with a 4dp strip.
        LinearProgressIndicator(
            progress = progressPercent,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .width(width)
                .height(4.dp),
            color = AppColors.accent,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
    }
}

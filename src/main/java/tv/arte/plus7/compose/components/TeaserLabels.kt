/*
 * Composable overlays for a teaser's Box: a duration label in the bottom end corner, a live frame
 * with a badge in the top start corner, and a progress bar along the bottom edge. Each is a
 * BoxScope extension, so it must be called inside a Box and places itself with align. The label
 * margins come from LabelDefaults.
 */
package tv.arte.plus7.compose.components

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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dorbetra.LabelDefaults
import theme.AppColors
import theme.AppTextStyles
import tv.arte.plus7.R

@Composable
fun BoxScope.WithDurationLabel(
    text: String?,
    defaults: LabelDefaults = LabelDefaults(),
) {
    // Null or blank text draws nothing, so no empty label background appears.
    if (text.isNullOrBlank()) {
        return
    }
    // The padding before background sets the margin from the corner, and the padding after it
    // spaces the text inside the coloured box.
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = defaults.marginHorizontal.dp, bottom = defaults.marginVertical.dp)
            .background(color = AppColors.labelBackground)
            .padding(start = 5.dp, end = 4.dp),
        style = AppTextStyles.base.copy(
            color = AppColors.labelText,
            fontSize = 13.sp,
            lineHeight = 19.sp,
        ),
    )
}

@Composable
fun BoxScope.WithLiveDecoration(
    cornerRadius: Dp = 0.dp,
    defaults: LabelDefaults = LabelDefaults(),
) {
    // Frame around the whole teaser plus a "live" badge in its top start corner
    Box(
        modifier = Modifier
            .matchParentSize()
            .clipToBounds()
            .border(
                width = 2.dp,
                color = AppColors.accent,
                shape = RoundedCornerShape(cornerRadius),
            ),
    ) {
        // The badge uses the same LabelDefaults margins as the duration label, measured from the
        // top start corner instead.
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = defaults.marginHorizontal.dp, top = defaults.marginVertical.dp)
                .background(color = AppColors.liveLabelBackground)
                .padding(start = 5.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 5dp square has a 10dp corner radius, more than half its size, so it draws as a
            // round dot.
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .background(color = AppColors.accent, shape = RoundedCornerShape(10.dp)),
            )
            Spacer(modifier = Modifier.size(5.dp))
            // The string resource is uppercased at composition.
            Text(
                text = stringResource(R.string.player__live_stream_label).uppercase(),
                style = AppTextStyles.base.copy(
                    color = AppColors.liveLabelText,
                    fontSize = 15.sp,
                    lineHeight = 22.sp,
                ),
            )
        }
    }
}

@Composable
fun BoxScope.WithProgress(
    progressPercent: () -> Float,
    width: Dp,
) {
    // The lambda is read here during composition to decide whether to show the bar, so values up
    // to 0.05 (for example 0.03) hide it. The indicator's range is 0 to 1, so 0.05 is 5 percent.
    if (progressPercent() > 0.05f) {
        // A zero gap and an empty stop indicator draw a plain flat bar with no end dot.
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

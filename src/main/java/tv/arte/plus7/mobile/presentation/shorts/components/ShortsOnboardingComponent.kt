/*
 * Three composables draw the shorts onboarding and progress visuals: a plain white icon, a
 * swipe-up hint made of two stacked icons, and a progress bar that changes its look while a short
 * is active. The swipe-up hint keeps its own remembered alpha and offset animation state, and a
 * keyed effect drives them from the visible flag. The progress bar derives its height, padding and
 * lift from the active flag through three independent animated values, then hands progress and
 * active on to LinearProgressDrawer for the stop indicator.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.Colors
import tv.arte.plus7.mobile.R
import kotlin.math.roundToInt

/**
 * [ShortsOnboardingIcon] used in the shorts onboarding screen.
 */
@Composable
fun ShortsOnboardingIcon(
    modifier: Modifier,
    painter: Painter,
) {
    Icon(
        modifier = modifier,
        painter = painter,
        tint = Color.White,
        contentDescription = "Shorts onboarding icon",
    )
}

/**
 * [ShortsOnboardingSwipeUpIcon] used in the shorts onboarding screen with an arrow in front of it
 * swiping up.
 */
@Composable
fun ShortsOnboardingSwipeUpIcon(
    modifier: Modifier = Modifier,
    visible: Boolean,
) {
    // The negative spacing pulls the second icon 74dp up into the first, so the arrow and the warp
    // icon overlap instead of stacking.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(-74.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Remembered so the animation value survives recomposition; it starts at 1f, so the arrow
        // is fully opaque before any animation runs.
        val alpha = remember { Animatable(1f) }
        // Starts at the origin; only the y component is ever read when placing the arrow, so x
        // movement would have no effect.
        val offsetY = remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }

        // Keyed on visible, so every change cancels the running coroutine and starts a new one;
        // each branch hands the current visible value to swipeUpAnimation together with the shared
        // alpha and offset.
        LaunchedEffect(visible) {
            if (visible) {
                swipeUpAnimation(
                    visible = true,
                    offsetY = offsetY,
                    alpha = alpha,
                )
            } else {
                swipeUpAnimation(
                    visible = false,
                    offsetY = offsetY,
                    alpha = alpha,
                )
            }
        }

        // zIndex(1f) draws the arrow above the warp icon it overlaps.
        Icon(
            modifier = Modifier
                .zIndex(1f)
                .offset {
                    // Read inside the offset lambda, so the position updates during layout without
                    // recomposing; the y value is rounded to whole pixels, e.g. -12.6 becomes -13.
                    IntOffset(x = 0, y = offsetY.value.y.roundToInt())
                }
                .alpha(alpha = alpha.value),
            painter = painterResource(id = R.drawable.ic_arrow_circle_u),
            tint = Color.White,
            contentDescription = "Shorts onboarding icon arrow",
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_warp_y),
            tint = Color.White,
            contentDescription = "Shorts onboarding icon",
        )
    }
}

/**
 * Progress indicator of a short, which grows, gets a horizontal padding and moves up while [active].
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun ShortsProgressIndicator(
    modifier: Modifier,
    progress: Float,
    active: Boolean = false,
) {
    // While active, the bar animates from 4dp to 8dp tall.
    val indicatorSize by animateDpAsState(targetValue = if (active) 8.dp else 4.dp, label = "")
    // While active, the bar is inset by 10dp on each side.
    val indicatorPadding by animateDpAsState(targetValue =  if (active) 10.dp else 0.dp, label = "")
    // Negated at the offset below, so while active the bar is lifted 8dp upward.
    val indicatorOffset by animateDpAsState(targetValue = if (active) 8.dp else 0.dp, label = "")

    // The background is applied before height and padding, so it covers the full width of the
    // element, including the inset area.
    LinearProgressIndicator(
        modifier = modifier
            .background(color = Colors.palette05, shape = RectangleShape)
            .height(indicatorSize)
            .padding(horizontal = indicatorPadding)
            .offset(y = -indicatorOffset),
        progress = { progress },
        color = Colors.palette02,
        trackColor = Colors.palette05,
        drawStopIndicator = LinearProgressDrawer(progress = progress, active = active),
    )
}

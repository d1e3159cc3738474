/*
 * Shows a full-screen Shorts onboarding overlay whose hint content is driven by a looping progress
 * value. On first composition it reports a page code and that the onboarding was shown. A
 * coroutine keyed on the pause flag steps the progress, a gesture detector on the outer box pauses
 * and resumes it, and the first and second halves of each cycle show different icon and title
 * content above an animated progress bar.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.compose.component.detectPressAndHold
import tv.arte.plus7.mobile.presentation.compose.component.isLandscape
import typography.bodyTextStyle
import typography.titleTextStyle

@Composable
fun ShortsOnboardingOverlay(
    modifier: Modifier = Modifier,
    text: String?,
    setPageCode: (String) -> Unit,
    onOnboardingShown: () -> Unit,
) {

    LaunchedEffect(Unit) {
        // Keyed on Unit, so the page code and the shown callback fire once when the overlay enters
        // composition, not on every recomposition.
        setPageCode("SHORTS_ONBOARDING")
        onOnboardingShown()
    }

    // Raw progress from 0 to about 1; the loop below moves it in 0.01 jumps.
    val progress = remember { mutableFloatStateOf(0f) }

    // The tween length matches the 100 ms tick, so the bar glides between steps. After a reset it
    // sweeps back to 0 over the same 100 ms.
    val animatedProgress by animateFloatAsState(
        targetValue = progress.floatValue,
        animationSpec = tween(durationMillis = 100, easing = LinearEasing),
        label = "progress animation"
    )

    // The first callback given to detectPressAndHold sets this and the other two clear it; each
    // change restarts the effect below.
    var isPaused by remember { mutableStateOf(false) }

    // Fills the progress in 100 steps while not paused, restarting once it is full
    LaunchedEffect(isPaused) {
        // When the key changes, the running coroutine is cancelled at its next delay, so pausing
        // stops the inner loop even though that loop never reads isPaused.
        while (!isPaused) {
            // Progress is only zeroed after a full pass. For example, if the loop was paused at
            // 0.40, resuming keeps 0.40 and counting continues from there.
            progress.floatValue = if (progress.floatValue >= 0.99f) 0f else progress.floatValue
            delay(100L)
            // The 0.995 limit allows for float rounding: after 100 additions of 0.01 the value
            // sits near 1.0, which ends the loop, and the outer check then resets it.
            while (progress.floatValue < 0.995f) {
                progress.floatValue += 0.01f
                delay(100L)
            }
        }
    }

    // The derived value changes only when the 0.5 threshold is crossed, which is about 5 s into
    // each cycle of roughly 10 s, so readers recompose twice per cycle rather than on every step.
    val showIcon by remember { derivedStateOf { progress.floatValue >= 0.5f } }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectPressAndHold(
                    { isPaused = true },
                    { isPaused = false },
                    { isPaused = false }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        // On wide screens the content keeps a 9:16 portrait frame
        val contentModifier = if (isLandscape()) {
            Modifier.fillMaxHeight(1f).aspectRatio(0.5625f)
        } else {
            Modifier.fillMaxSize()
        }
        Box(modifier = contentModifier) {
            ShortsBackdrop(Modifier.fillMaxSize(), text)

            // The caller's modifier is applied only to this column, not to the outer box.
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon and the title below switch on the same flag, so they change together.
                AnimatedContent(
                    targetState = showIcon,
                    label = "animated icons"
                ) { show ->
                    if (show) {
                        // The swipe-up icon receives the pause flag.
                        ShortsOnboardingSwipeUpIcon(Modifier, isPaused)
                    } else {
                        ShortsOnboardingIcon(
                            Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                            painterResource(R.drawable.ic_shorts_onboarding_swipe)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                AnimatedContent(
                    targetState = showIcon,
                    label = "animated icons"
                ) { show ->
                    ShortsOnboardingTitle(
                        text = stringResource(
                            if (show) R.string.shorts_onboarding_swipe_title else R.string.shorts_onboarding_hold_title
                        )
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // The hold description appears only during the first half of each cycle.
                AnimatedVisibility(visible = !showIcon) {
                    ShortsOnboardingBody(text = stringResource(R.string.shorts_onboarding_hold_description))
                }
            }

            // Drawn last inside the frame, so it lies over the backdrop and the column at the
            // bottom edge.
            ShortsProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                progress = animatedProgress
            )
        }
    }

}

@Composable
fun ShortsOnboardingBody(
    modifier: Modifier = Modifier,
    text: String
) {
    // The modifier parameter is not used here; fixed 32 dp side padding is applied instead.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 32.dp),
        color = Color.White,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        style = bodyTextStyle
    )
}

@Composable
fun ShortsOnboardingTitle(
    modifier: Modifier = Modifier,
    text: String
) {
    // This title text is 24 sp, larger than the 20 sp body text, and it uses the title style.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 32.dp),
        color = Color.White,
        fontSize = 24.sp,
        textAlign = TextAlign.Center,
        style = titleTextStyle
    )
}

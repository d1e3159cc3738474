package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The onboarding arrow's swipe hint. Visible: the arrow rises 120 px while fading out, over and
 * over, until the caller's effect is cancelled. Hidden: the arrow goes back to rest, opaque and
 * unshifted.
 */
suspend fun swipeUpAnimation(
    visible: Boolean,
    offsetY: Animatable<Offset, AnimationVector2D>,
    alpha: Animatable<Float, AnimationVector1D>,
) {
    if (!visible) {
        offsetY.snapTo(Offset(0f, 0f))
        alpha.snapTo(1f)
        return
    }
    while (true) {
        offsetY.snapTo(Offset(0f, 0f))
        alpha.snapTo(1f)
        coroutineScope {
            launch { offsetY.animateTo(Offset(0f, -120f), tween(durationMillis = 1000)) }
            launch { alpha.animateTo(0f, tween(durationMillis = 1000)) }
        }
        delay(400)
    }
}

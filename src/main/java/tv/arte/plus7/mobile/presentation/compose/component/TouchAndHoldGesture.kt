package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A press released before the long-press timeout is a tap; a longer one calls onLongPress when the
 * timeout passes and onRelease when the finger lifts (or the gesture is cancelled).
 */
suspend fun PointerInputScope.detectTouchAndHoldGesture(
    onTap: () -> Unit,
    onLongPress: () -> Unit,
    onRelease: () -> Unit
) {
    awaitEachGesture {
        awaitFirstDown()
        var timedOut = true
        val up = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
            waitForUpOrCancellation().also { timedOut = false }
        }
        if (up != null) {
            onTap()
        } else if (timedOut) {
            onLongPress()
            waitForUpOrCancellation()
            onRelease()
        }
    }
}

/*
 * Provides two Compose helpers: a pointer-input wrapper that passes the tap, long-press and
 * release callbacks to detectTouchAndHoldGesture, and a check that the window width class is
 * anything other than compact.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.window.core.layout.WindowWidthSizeClass
import kotlinx.coroutines.coroutineScope

suspend fun PointerInputScope.detectTouchAndHold(
    onTap: () -> Unit,
    onLongPress: () -> Unit,
    onRelease: () -> Unit
) {
    // coroutineScope makes the call suspend until the gesture detection and any child coroutines
    // it starts have completed.
    coroutineScope {
        detectTouchAndHoldGesture(
            onTap = onTap,
            onLongPress = onLongPress,
            onRelease = onRelease
        )
    }
}

/***
 * Whether the current window width is not in the compact size class
 */
@Composable
fun isNotCompact(): Boolean {
    return currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass != WindowWidthSizeClass.COMPACT
}

package tv.arte.plus7.mobile.presentation.compose.component

import android.content.res.Configuration
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalConfiguration

/**
 * A finger going down calls onPress; lifting it calls onRelease, and a gesture taken over by
 * another (e.g. a scroll) calls onCancel.
 */
suspend fun PointerInputScope.detectPressAndHold(
    onPress: () -> Unit,
    onRelease: () -> Unit,
    onCancel: () -> Unit,
) {
    detectTapGestures(
        onPress = {
            onPress()
            if (tryAwaitRelease()) onRelease() else onCancel()
        }
    )
}

/** Whether the screen is currently in landscape orientation. */
@Composable
fun isLandscape(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

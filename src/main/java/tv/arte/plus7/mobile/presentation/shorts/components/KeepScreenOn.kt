/*
 * Adds or clears the window's keep-screen-on flag to match the playing state, reading the State
 * value once per call.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.compose.runtime.State
import utils.findActivity

/**
 * Keeps screen on while playing on current page.
 */
fun keepScreenOn(
    isCurrentPage: Boolean,
    context: Context,
    isPlayingLocal: State<Boolean>,
) {
    // Pages that are not current return here, so they never touch the window flag.
    if (!isCurrentPage) return
    if (isPlayingLocal.value) {
        (context.findActivity() as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        (context.findActivity() as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

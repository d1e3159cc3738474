/*
 * Stand-in for Material 3 adaptive (androidx.compose.material3.adaptive), which no registry here
 * serves: the window's size class, computed by window-core from the current configuration's size.
 */
package androidx.compose.material3.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.window.core.layout.WindowSizeClass

class WindowAdaptiveInfo(val windowSizeClass: WindowSizeClass)

@Composable
fun currentWindowAdaptiveInfo(): WindowAdaptiveInfo {
    val configuration = LocalConfiguration.current
    return WindowAdaptiveInfo(
        WindowSizeClass.compute(configuration.screenWidthDp.toFloat(), configuration.screenHeightDp.toFloat())
    )
}

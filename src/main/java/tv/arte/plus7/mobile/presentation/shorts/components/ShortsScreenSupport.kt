package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import errors.ErrorData
import tv.arte.plus7.R

/**
 * Sizes of the phone chrome the shorts screen lines up with.
 */
data class ShortsThemeConfig(val appBarHeight: Dp = 56.dp)

internal val LocalMobileDeviceThemeConfig = staticCompositionLocalOf { ShortsThemeConfig() }

/**
 * A host activity that can turn off preloading of the neighbouring shorts pages.
 */
interface PagerHost {
    fun isPagePreloadingEnabled(): Boolean
}

/**
 * Tablet layouts start at a smallest width of 600dp.
 */
@Composable
internal fun isTabletLayout(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600

/**
 * Holding the finger down (a long press) pauses and lifting it resumes; a tap, which is a short
 * press, toggles. Returns only when the pointer input is cancelled.
 */
internal suspend fun PointerInputScope.detectPlaybackGestures(
    onTap: () -> Unit,
    onPress: () -> Unit,
    onRelease: () -> Unit,
) {
    var held = false
    detectTapGestures(
        onTap = { onTap() },
        onLongPress = {
            held = true
            onPress()
        },
        onPress = {
            tryAwaitRelease()
            if (held) {
                held = false
                onRelease()
            }
        },
    )
}

/**
 * Message of a failed load with a retry button.
 */
@Composable
internal fun ErrorScreen(provider: ErrorData, retry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.error__general_error_title), color = Color.White)
        Text(provider.name, color = Color.White)
        TextButton(onClick = retry) { Text(stringResource(R.string.common_retry)) }
    }
}

@Composable
internal fun CloseButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painterResource(R.drawable.ic_close_white), contentDescription = null, tint = Color.White)
    }
}

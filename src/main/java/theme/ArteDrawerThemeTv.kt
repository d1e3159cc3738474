package theme

import androidx.compose.runtime.Composable
import tv.arte.plus7.mobile.presentation.compose.common.ArteTheme

/** The theme of the TV pages opened from the launcher's menu: the app's dark brand theme. */
@Composable
fun ArteDrawerThemeTv(content: @Composable () -> Unit) {
    ArteTheme(content = content)
}

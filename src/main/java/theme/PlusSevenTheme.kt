package theme

import androidx.compose.runtime.Composable
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme

/** The TV pages' theme: the app theme, dark. */
@Composable
fun PlusSevenTheme(content: @Composable () -> Unit) = AppTheme(darkTheme = true, content = content)

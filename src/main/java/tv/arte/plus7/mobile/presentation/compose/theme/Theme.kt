/*
 * Defines the app's single dark Material 3 colour scheme. AppTheme wraps composable content in
 * MaterialTheme with that scheme and AppTypography.
 */
package tv.arte.plus7.mobile.presentation.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Surface reuses the background colour, and secondary and tertiary share OnAccentColor for content
 * drawn on them.
 */
private val ColorScheme = darkColorScheme(
    primary = PrimaryColor,
    onPrimary = Color.White,

    secondary = SecondaryColor,
    onSecondary = OnAccentColor,

    tertiary = TertiaryColor,
    onTertiary = OnAccentColor,

    background = BackgroundColor,
    onBackground = Color.White,

    surface = BackgroundColor,
    onSurface = Color.White
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit
) {
    val colorScheme = when {
        else -> ColorScheme
    }

    // The content renders inside this theme and reads its colours and text styles from
    // MaterialTheme.
    MaterialTheme(colorScheme = colorScheme, typography = AppTypography, content = content)
}

package tv.arte.plus7.mobile.presentation.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.r_2

/**
 * Built on the dark defaults, so roles not set here keep dark values; surface reuses
 * BackgroundColor so screens and surfaces match.
 */
private val ColorScheme = darkColorScheme(
    primary = PrimaryColor,
    onPrimary = r_2.e,

    secondary = SecondaryColor,
    onSecondary = OnAccentColor,

    tertiary = TertiaryColor,
    onTertiary = OnAccentColor,

    background = BackgroundColor,
    onBackground = r_2.e,

    surface = BackgroundColor,
    onSurface = r_2.e
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit
) {
    val colorScheme = when {
        else -> ColorScheme
    }

    MaterialTheme(colorScheme = colorScheme, typography = AppTypography, content = content)
}

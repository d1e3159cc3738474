package tv.arte.plus7.mobile.presentation.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import tv.arte.plus7.mobile.R

/**
 * Used where no ArteMobileTheme provider is present. Its values match the phone branch: 56 dp and
 * not a tablet.
 */
val LocalDeviceConfiguration = staticCompositionLocalOf { ArteMobileThemeState(56.dp, false) }

@Composable
fun ArteMobileTheme(content: @Composable () -> Unit) {
    // The resource system picks this boolean from the device's resource qualifiers.
    val isTablet = LocalContext.current.resources.getBoolean(R.bool.is_tablet)
    val toolbarHeight = if (isTablet) 64.dp else 56.dp

    CompositionLocalProvider(LocalDeviceConfiguration provides ArteMobileThemeState(toolbarHeight, isTablet)) {
        MaterialTheme(
            colorScheme = colorScheme,
            content = content,
        )
    }
}

/**
 * There is only a dark scheme. Background and surface share one color, with white content on both.
 */
val colorScheme = darkColorScheme(
    primary = PrimaryColor,
    onPrimary = Color.White,
    secondary = SecondaryColor,
    onSecondary = OnAccentColor,
    tertiary = TertiaryColor,
    onTertiary = OnAccentColor,
    background = BackgroundColor,
    onBackground = Color.White,
    surface = BackgroundColor,
    onSurface = Color.White,
    surfaceTint = PrimaryColor
)

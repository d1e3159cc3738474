package tv.arte.plus7.mobile.presentation.compose.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.ArtePalette
import theme.ArteType
import y0.r_2

/**
 * A single dark palette: isLight = false marks it as dark for Material components that check it.
 */
val arteColors = Colors(
    primary = ArtePalette.primary,
    primaryVariant = Color(0xFF3700B3),
    onPrimary = r_2.e,
    secondary = ArtePalette.secondary,
    secondaryVariant = ArtePalette.secondary,
    onSecondary = r_2.b,
    background = ArtePalette.background,
    onBackground = r_2.e,
    surface = ArtePalette.background,
    onSurface = r_2.e,
    error = Color(0xFFCF6679),
    onError = r_2.b,
    isLight = false
)

@Composable
fun ArteTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
  // Always applies arteColors, whatever darkTheme holds. Shapes keep the MaterialTheme defaults.
  MaterialTheme(
      colors = arteColors,
      typography = ArteType.typography,
      content = content
  )
}

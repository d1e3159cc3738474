/*
 * Defines one dark colour set and a theme wrapper that applies it, with the shared typography, to
 * any content passed in.
 */
package tv.arte.plus7.mobile.presentation.compose.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.ArtePalette
import theme.ArteType


/**
 * isLight is false, so Material treats this as a dark palette. Surface and background use the same
 * colour.
 */
val arteColors = Colors(
    primary = ArtePalette.primary,
    primaryVariant = Color(0xFF3700B3),
    onPrimary = Color.White,
    secondary = ArtePalette.secondary,
    secondaryVariant = ArtePalette.secondary,
    onSecondary = Color.Black,
    background = ArtePalette.background,
    onBackground = Color.White,
    surface = ArtePalette.background,
    onSurface = Color.White,
    error = Color(0xFFCF6679),
    onError = Color.Black,
    isLight = false
)

@Composable
fun ArteTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
  // Content reads these colours and this typography through MaterialTheme.
  MaterialTheme(
      colors = arteColors,
      typography = ArteType.typography,
      content = content
  )
}

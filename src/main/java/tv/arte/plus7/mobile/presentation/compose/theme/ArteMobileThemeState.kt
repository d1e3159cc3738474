package tv.arte.plus7.mobile.presentation.compose.theme

import androidx.compose.ui.unit.Dp

/**
 * Device facts the theme hands down: the app bar height and whether the device is a tablet.
 */
data class ArteMobileThemeState(
    val appBarHeight: Dp,
    val isTablet: Boolean
)

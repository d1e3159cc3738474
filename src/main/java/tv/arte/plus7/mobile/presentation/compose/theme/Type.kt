package tv.arte.plus7.mobile.presentation.compose.theme

import androidx.compose.material3.Typography

/** Material 3 text styles of the app; the defaults apply. */
val AppTypography = Typography()

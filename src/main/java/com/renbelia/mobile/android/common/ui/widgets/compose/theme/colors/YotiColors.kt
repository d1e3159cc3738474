/*
 * Holds the thirteen colours that themed widgets read for icons, text and borders, in neutral,
 * success, error and disabled variants; ProvideYotiTheme hands one instance down through
 * LocalYotiColors.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors

import androidx.compose.ui.graphics.Color

data class YotiColors(
    val iconNeutralMid: Color,
    val iconSuccess: Color,
    val iconError: Color,
    val typographyNeutralMid: Color,
    val typographyNeutralMidDisabled: Color,
    val typographyNeutralContrast: Color,
    val typographyNeutralContrastDisabled: Color,
    val typographyError: Color,
    val borderDefault: Color,
    val borderFocused: Color,
    val borderSuccess: Color,
    val borderError: Color,
    val borderDisabled: Color,
)

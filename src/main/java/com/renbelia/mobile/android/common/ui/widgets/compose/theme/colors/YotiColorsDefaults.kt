/*
 * Builds the default YotiColors from five base colours, reusing each across the icon, text and
 * border slots and deriving disabled variants at half alpha.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object YotiColorsDefaults {

    @Composable
    fun defaultColors(): YotiColors {
        // Five base colours feed all thirteen slots; for example, error fills iconError,
        // typographyError and borderError, so changing it here changes all three.
        val mainIcon = Color.LightGray
        val success = Color.Green
        val error = Color.Red
        val mainTypography = Color.LightGray
        val contrastTypography = Color.Gray

        // Each disabled slot is its base colour with alpha 0.5, so opaque light grey becomes light
        // grey at half opacity; borderDisabled reuses the neutral mid text colour, not a border
        // colour.
        return YotiColors(
            iconNeutralMid = mainIcon,
            iconSuccess = success,
            iconError = error,
            typographyNeutralMid = mainTypography,
            typographyNeutralMidDisabled = mainTypography.copy(alpha = 0.5f),
            typographyNeutralContrast = contrastTypography,
            typographyNeutralContrastDisabled = contrastTypography.copy(alpha = 0.5f),
            typographyError = error,
            borderDefault = mainTypography,
            borderFocused = contrastTypography,
            borderSuccess = success,
            borderError = error,
            borderDisabled = mainTypography.copy(alpha = 0.5f),
        )
    }

}

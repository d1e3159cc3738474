/*
 * Renders altStyleFieldPreview in the design-time preview pane, wrapped in the Yoti theme so it is
 * drawn with the library's styling.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors.YotiColorsDefaults
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.themes.ProvideYotiTheme
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography.YotiTypographyDefaults

/**
 * Default colors and typography are passed unchanged, so this preview reflects the stock theme
 * rather than any app-specific palette.
 */
@Preview
@Composable
fun YotiEditTextAltStyleFieldPreview() = ProvideYotiTheme(
    YotiColorsDefaults.defaultColors(),
    YotiTypographyDefaults.defaultTypography(),
    altStyleFieldPreview
)

/*
 * Renders altStyleErrorPreview in the design-time preview pane, wrapped in the Yoti theme so it is
 * drawn with the library's styling.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors.YotiColorsDefaults
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.themes.ProvideYotiTheme
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography.YotiTypographyDefaults

/**
 * The theme is built from the stock YotiColorsDefaults and YotiTypographyDefaults values with no
 * overrides, so the preview shows the default look.
 */
@Preview
@Composable
fun YotiEditTextAltStyleErrorPreview() = ProvideYotiTheme(
    YotiColorsDefaults.defaultColors(),
    YotiTypographyDefaults.defaultTypography(), altStyleErrorPreview
)

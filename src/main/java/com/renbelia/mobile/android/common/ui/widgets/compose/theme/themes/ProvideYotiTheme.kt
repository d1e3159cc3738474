/*
 * Supplies one colour set and one typography set to every composable inside content, through the
 * LocalYotiColors and LocalYotiTypography composition locals, so widgets read them without extra
 * parameters.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.theme.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

import com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors.LocalYotiColors
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors.YotiColors
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography.LocalYotiTypography
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography.YotiTypography

@Composable
fun ProvideYotiTheme(
    colors: YotiColors,
    typography: YotiTypography,
    content: @Composable () -> Unit
) {
    // The first values passed in are kept for the lifetime of the composition
    val rememberedColors = remember { colors }
    val rememberedTypography = remember { typography }
    // Both locals are provided together before content runs, because reading either one with no
    // provider throws IllegalStateException.
    CompositionLocalProvider(
        LocalYotiColors provides rememberedColors,
        LocalYotiTypography provides rememberedTypography,
        content = content
    )
}

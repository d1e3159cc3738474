/*
 * Declares the composition local for YotiColors; reading it with no provider above throws
 * IllegalStateException.
 */
@file:JvmName("YotiColorsKt")

package com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors

import androidx.compose.runtime.staticCompositionLocalOf

val LocalYotiColors = staticCompositionLocalOf<YotiColors> {
    throw IllegalStateException("No YotiColors provided")
}

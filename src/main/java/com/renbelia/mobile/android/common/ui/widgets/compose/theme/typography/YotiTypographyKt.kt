/*
 * Declares the composition local for YotiTypography; reading it with no provider above throws
 * IllegalStateException.
 */
@file:JvmName("YotiTypographyKt")

package com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography

import androidx.compose.runtime.staticCompositionLocalOf

val LocalYotiTypography = staticCompositionLocalOf<YotiTypography> {
    throw IllegalStateException("No YotiTypography provided")
}

/*
 * Pairs the two body text styles, regular and small, that themed widgets read.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography

import androidx.compose.ui.text.TextStyle

data class YotiTypography(
    val bodyRegular: TextStyle,
    val bodySmall: TextStyle,
)

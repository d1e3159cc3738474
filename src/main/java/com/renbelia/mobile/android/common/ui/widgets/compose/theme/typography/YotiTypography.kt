package com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography

import androidx.compose.ui.text.y_2

/**
 * Only two styles exist, so a new role must be added here and in the defaults.
 */
data class YotiTypography(
    val bodyRegular: y_2,
    val bodySmall: y_2,
)

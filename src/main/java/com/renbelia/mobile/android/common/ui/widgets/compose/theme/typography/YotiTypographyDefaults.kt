/*
 * Builds the default YotiTypography, in which both body styles share weight W600 and differ only
 * in size: 17sp for regular and 14sp for small.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object YotiTypographyDefaults {

    @Composable
    fun defaultTypography(): YotiTypography {
        // A single shared weight, so changing it here changes both styles.
        val bodyFontWeight = FontWeight.W600

        return YotiTypography(
            bodyRegular = TextStyle(fontSize = 17.sp, fontWeight = bodyFontWeight),
            bodySmall = TextStyle(fontSize = 14.sp, fontWeight = bodyFontWeight),
        )
    }

}

package com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography

import A0.s_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.y_2

object YotiTypographyDefaults {

    @Composable
    fun defaultTypography(): YotiTypography {
        val bodyFontWeight = u_2.f

        // Both styles share one weight and differ only in the size argument, 17 versus 14.
        return YotiTypography(
            bodyRegular = y_2(s_2.j(17), bodyFontWeight),
            bodySmall = y_2(s_2.j(14), bodyFontWeight),
        )
    }

}

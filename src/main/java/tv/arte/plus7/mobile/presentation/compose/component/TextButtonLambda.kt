/*
 * Draws one text label for a row-scoped button body in theme text style 01 at 15 sp. The colour is
 * left unspecified, so the text takes the surrounding content colour.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.theme.Typography

class TextButtonLambda(val text: String) {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = text,
            style = Typography.textStyle01.copy(
                color = Color.Unspecified,
                fontSize = 15.sp,
            ),
        )
    }
}

/*
 * Renders a login code above a localized info message, both centred in the available space; the
 * code arrives as a parameter and nothing here holds state.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Typography
import tv.arte.plus7.mobile.R

@Composable
internal fun TvCodeContent(
    tvCode: String,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The selection container lets the user select and copy the code, which keeps the default
        // text style, unlike the message below.
        SelectionContainer {
            Text(text = tvCode)
        }
        // Capping the width at 480dp keeps the centred message in short lines on wide screens, and
        // the top padding sets it 20dp below the code.
        Text(
            text = stringResource(R.string.MyArte_TV_Login_Info),
            modifier = Modifier.widthIn(max = 480.dp).padding(top = 20.dp),
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typography.fontFamily,
                textAlign = TextAlign.Center
            )
        )
    }
}

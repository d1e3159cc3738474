package tv.arte.plus7.mobile.widget.configurationactivity.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.s_2
import androidx.compose.ui.text.style.TextAlign
import colors.ResourceColors
import tv.arte.plus7.R
import units.TextUnits

@Composable
fun Title(
    title: String
) {
    // Context is read from composition so the color resource can be resolved.
    val context = LocalContext.current
    Text(
        text = title,
        modifier = J_2.a,
        color = ResourceColors.colorOf(context, R.color.blue_bright),
        fontSize = TextUnits.sp(25),
        fontWeight = s_2.i,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = J_2.j(Modifier, 30f))
}

@Composable
fun WidgetRadioButton(
    label: String,
    onClick: () -> Unit,
) {
    // Selection is remembered per button instance and starts false. It is only ever set to true
    // here, and nothing shared between buttons clears it.
    var isSelected by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = d_2.c,
        horizontalAlignment = b_2.a_2.m
    ) {
        // A row click marks this button selected before forwarding to onClick.
        Row(
            modifier = Modifier.clickable(
                onClick = {
                    isSelected = true
                    onClick()
                }
            ),
            horizontalArrangement = d_2.a,
            verticalAlignment = b_2.a_2.k
        ) {
            RadioButton(
                selected = isSelected,
                onClick = onClick,
                modifier = J_2.j(Modifier, 24f)
            )
            Spacer(modifier = J_2.j(Modifier, 18f))

            Text(text = label, fontSize = TextUnits.sp(24))

        }
        Spacer(modifier = J_2.j(Modifier, 10f))
    }
}

/*
 * Compose building blocks for the widget configuration screen: a centred bright-blue title
 * followed by fixed spacing, and a labelled radio row. Each radio row keeps its own selection
 * state locally.
 */
package tv.arte.plus7.mobile.widget.configurationactivity.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.arte.plus7.R

/**
 * The colour is resolved from the blue_bright resource through the current context. The 30 dp
 * spacer after the title separates it from whatever follows.
 */
@Composable
fun Title(
    title: String
) {
    val context = LocalContext.current
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth(),
        color = Color(context.getColor(R.color.blue_bright)),
        fontSize = 25.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.size(30.dp))
}

@Composable
fun WidgetRadioButton(
    label: String,
    onClick: () -> Unit,
) {
    // The selection is local to this composable and is never reset to false. Other radio rows
    // cannot clear it.
    var isSelected by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.clickable(
                onClick = {
                    isSelected = true
                    onClick()
                }
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = isSelected,
                onClick = onClick,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.size(18.dp))

            Text(text = label, fontSize = 24.sp)

        }
        Spacer(modifier = Modifier.size(10.dp))
    }
}

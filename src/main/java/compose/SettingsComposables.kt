/*
 * Provides two stateless building blocks for a settings screen: a centred bold title with fixed
 * space after it, and a radio option row. Both the option row and its button fire the same
 * callback. The selection state comes in through isSelected and is never kept here.
 */
package compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.arte.plus7.R

@Composable
fun showTitle(title: String)
{
    androidx.compose.material3.Text(
        text = title,
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        color = androidx.compose.ui.res.colorResource(id = R.color.settings_title_color),
        fontSize = (25.sp),
        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center
    )

    // The 30 dp spacer comes after the text, so a caller gets the gap below the title without
    // adding its own.
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.size(30.dp))
}

@Composable
fun showRadioOption(title: String, isSelected: Boolean, onClick: () -> Unit)
{
    // The caller holds which option of the group is chosen and changes it in onClick.
    androidx.compose.foundation.layout.Column {
        // Making the whole row clickable lets a tap on the label choose the option as well as a
        // tap on the button.
        androidx.compose.foundation.layout.Row (
            verticalAlignment = Alignment.CenterVertically,
            modifier = androidx.compose.ui.Modifier.clickable(
                onClick = onClick
            )
        ) {

            // The button gets the same onClick, so tapping it directly behaves like tapping the
            // row.
            androidx.compose.material3.RadioButton(
                selected = isSelected,
                onClick = onClick,
                modifier = androidx.compose.ui.Modifier.size(24.dp)
            )

            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.size(18.dp))

            androidx.compose.material3.Text(
                text = title,
                fontSize = (24.sp)
            )
        }

        // This trailing 10 dp gap separates options that the caller stacks one after another.
        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.size(10.dp)
        )
    }
}

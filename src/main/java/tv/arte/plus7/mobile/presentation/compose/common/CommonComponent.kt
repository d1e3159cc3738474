/*
 * Three small labelled controls built on Material composables. Only the checkbox keeps its own
 * state. The button and radio button take all of their state and actions from the caller.
 */
package tv.arte.plus7.mobile.presentation.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ArteType
import androidx.compose.ui.text.font.FontWeight

@Composable
fun CustomButton(label: String, onClick: () -> Unit) {

  // fillMaxWidth stretches the button to its parent's width.
  Button(
      onClick = onClick,
      modifier = Modifier.fillMaxWidth()
  ) {
    Text(
        text = label,
        fontWeight = FontWeight.Bold,
        fontFamily = ArteType.fontFamily
    )
  }
}

@Composable
fun CustomCheckBox(
    checked: Boolean = false,
    label: String,
    onClick: (Boolean) -> Unit
) {
  // remember keeps only the first value of checked. If the caller later passes a different
  // checked, it is ignored while this stays in composition, because the toggled value lives here.
  val checkedState = remember { mutableStateOf(checked) }

  Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
  ) {
    // The local state is updated first so the box redraws, then the new value is reported to the
    // caller.
    Checkbox(
        checked = checkedState.value,
        onCheckedChange = {
          checkedState.value = it
          onClick(it)
        },
        modifier = Modifier.size(30.dp)
    )

    Text(
        text = label,
        modifier = Modifier.padding(5.dp),
        fontSize = 16.sp
    )
  }
}

@Composable
fun CustomRadioButton(
    isSelected: Boolean,
    label: String,
    onClick: () -> Unit
) {
  Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
  ) {
    // Selection follows isSelected alone. A click only calls onClick, so the caller must change
    // isSelected for the button to look selected.
    RadioButton(
        selected = isSelected,
        onClick = onClick,
        modifier = Modifier.size(24.dp)
    )
    Spacer(modifier = Modifier.size(12.dp))
    Text(
        text = label,
        fontSize = 14.sp
    )
  }
}

/*
 * Wraps Material 3 buttons, a checkbox and a radio button in labelled layouts that share the app
 * font, the theme's secondary colour and fixed sizes. The checkbox keeps its own checked state.
 * The radio button and both buttons hold no state, so the caller tracks selection and reacts to
 * clicks through the callbacks.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import theme.ArteFontFamily
import theme.ButtonTextStyle
import theme.IconButtonContainerColor
import theme.IconButtonContentColor

/**
 * Full-width button whose label is bold and set in ArteFontFamily.
 */
@Composable
fun CustomButton(
    label: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = label,
            fontWeight = FontWeight.Bold,
            fontFamily = ArteFontFamily
        )
    }
}


@Composable
fun CustomCheckBox(
        checked: Boolean = false,
        label: String,
        onClick: (Boolean) -> Unit
    ) {
    // The checked argument only seeds this state on first composition, so a later change to it
    // from the caller does not move the box.
    var checkedState by remember { mutableStateOf(checked) }

    Row {
        Checkbox(
            checked = checkedState,
            onCheckedChange = {
                checkedState = it
                onClick(it)
            },
            modifier = Modifier.size(30.dp),
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.secondary)
        )

        // Only the Checkbox handles taps, so touching this label does not toggle it.
        Text(
            text = label,
            modifier = Modifier.padding(5.dp),
            fontSize = 16.sp
        )
    }
}


/**
 * Has no state of its own: the dot shows isSelected as passed, so onClick must lead the caller to
 * recompose with a new value for the selection to change.
 */
@Composable
fun CustomRadioButton(
    isSelected: Boolean,
    label: String,
    onClick: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        RadioButton(
            selected = isSelected,
            onClick = onClick,
            modifier = Modifier.size(24.dp),
            colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.secondary)
        )

        Spacer(modifier = Modifier.size(12.dp))

        Text(
            text = label,
            fontSize = 14.sp
        )
    }
}


@Composable
fun CustomIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Painter,
    label: String,
    textStyle: TextStyle = ButtonTextStyle,
    paddingValues: PaddingValues = PaddingValues(
        start = 10.dp,
        top = 10.dp,
        end = 16.dp,
        bottom = 12.dp
    ),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = IconButtonContainerColor,
        contentColor = IconButtonContentColor
    )
 ) {
    // contentPadding replaces the Button's default padding; with the defaults that is 10dp start
    // and 16dp end.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = colors,
        contentPadding = paddingValues
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every instance gets the same contentDescription, whatever its label.
            Icon(
                painter = icon,
                contentDescription = "action button icon"
            )
            Text(
                text = label,
                modifier = Modifier.padding(start = 8.dp),
                color = LocalContentColor.current,
                style = textStyle
            )
        }
    }
}

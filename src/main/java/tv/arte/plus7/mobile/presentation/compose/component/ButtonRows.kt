/*
 * Provides reusable Compose building blocks: a full-width text button, checkbox and radio rows
 * that pair a control with a label, a small tinted panel, and two rounded action buttons that
 * place optional content around a label. Each composable wraps a Material 3 component. Each one
 * with a callback passes it on unchanged, except the checkbox row, which keeps its own copy of the
 * checked state. IconTextButton hands its inner layout to ButtonContent, while
 * LeadingTrailingIconButton builds its own row of icon, label and icon. No state is shared between
 * the composables.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.Colors
import app.theme.Spacing
import app.theme.Typography

/**
 * Fills the parent's width whatever the label length. When enabled is false, Material ignores
 * clicks and draws the button with its disabled colors.
 */
@Composable
fun TextButton(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
    ) {
        Text(
            text = label,
            fontFamily = Typography.fontFamily,
            fontWeight = FontWeight.Medium
        )
    }
}


@Composable
fun CheckboxRow(
    checked: Boolean,
    label: String,
    onClick: (Boolean) -> Unit
) {
    // remember seeds the local state from checked only on first composition. After that the box
    // shows its own last toggled value rather than later values of checked.
    var checkedState by remember { mutableStateOf(checked) }

    Row {
        Checkbox(
            checked = checkedState,
            onCheckedChange = {
                checkedState = it
                onClick.invoke(checkedState)
            },
            modifier = Modifier.size(30.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.secondary
            ),
        )

        // The row sets no vertical alignment, so the label starts at the row's top edge beside the
        // 30.dp checkbox, offset only by its 5.dp padding.
        Text(
            text = label,
            modifier = Modifier.padding(5.dp),
            fontSize = 16.sp
        )
    }
}


/**
 * Holds no state of its own. selected comes straight from the caller, so the caller must change it
 * in onClick for the dot to move.
 */
@Composable
fun RadioButtonRow(
    selected: Boolean,
    label: String,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.size(24.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colorScheme.secondary
            )
        )
        // Puts a fixed 12.dp gap between the 24.dp radio button and its label.
        Spacer(modifier = Modifier.size(12.dp))
        Text(
            text = label,
            fontSize = 14.sp
        )
    }
}


/**
 * Draws a fixed-size tinted bar, 50 by 5 dp by default, filled with palette27 at 20% opacity. The
 * caller's modifier goes on the Surface while the inner Box sets the size, so the Surface wraps
 * those dimensions unless the modifier forces another size.
 */
@Composable
fun Panel(
    modifier: Modifier,
    width: Dp = 50.dp,
    height: Dp = 5.dp,
    shape: Shape = Spacing.paddings.extraLarge,
    color: Color = Colors.palette27.copy(alpha = 0.2f)
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = color
    ) {
        Box(
            modifier = Modifier
                .width(width = width)
                .height(height = height)
        )
    }
}

/**
 * Unlike LeadingTrailingIconButton, colors has no default and must be supplied. The two slots take
 * any composable rather than painters, and a null slot is handed to ButtonContent unchanged.
 */
@Composable
fun IconTextButton(
    modifier: Modifier,
    onClick: () -> Unit,
    label: String,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    textStyle: TextStyle = Typography.textStyle01,
    contentPadding: PaddingValues =
        PaddingValues(
            start = 10.dp,
            top = 10.dp,
            end = 16.dp,
            bottom = 12.dp,
        ),
    colors: ButtonColors,
) {
    // The default padding is uneven: 10.dp start and top against 16.dp end and 12.dp bottom, all
    // inside the 8.dp rounded shape.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = colors,
        contentPadding = contentPadding,
    ) {
        ButtonContent(
            startContent = leadingContent,
            label = label,
            textStyle = textStyle,
            endContent = trailingContent,
        )
    }
}

/**
 * Every content part is optional. With label, leadingIcon and trailingIcon all null, the button
 * draws an empty row that has only its padding.
 */
@Composable
fun LeadingTrailingIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    label: String? = null,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    iconSize: Dp = 40.dp,
    textStyle: TextStyle = Typography.textStyle01,
    contentPadding: PaddingValues =
        PaddingValues(
            start = 10.dp,
            top = 10.dp,
            end = 16.dp,
            bottom = 12.dp,
        ),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = Colors.buttonContainer,
        contentColor = Colors.buttonContent,
    ),
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = colors,
        contentPadding = contentPadding,
        content = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // sizeIn caps each icon at iconSize in both directions (40.dp by default) but sets
                // no lower bound.
                leadingIcon?.let {
                    Icon(
                        painter = it,
                        contentDescription = "action button leading icon",
                        modifier =
                        Modifier.sizeIn(
                            maxWidth = iconSize,
                            maxHeight = iconSize,
                        ),
                    )
                }

                // The label reads LocalContentColor, which Button provides from the colors
                // argument, so the text follows the button's enabled or disabled content color.
                // Its 8.dp side padding stays in place even when an icon is absent.
                label?.let {
                    Text(
                        text = it,
                        color = LocalContentColor.current,
                        style = textStyle,
                        modifier =
                        Modifier.padding(
                            start = 8.dp,
                            end = 8.dp,
                        ),
                    )
                }

                trailingIcon?.let {
                    Icon(
                        painter = it,
                        contentDescription = "action button trailing icon",
                        modifier =
                        Modifier.sizeIn(
                            maxWidth = iconSize,
                            maxHeight = iconSize,
                        ),
                    )
                }
            }
        }
    )
}

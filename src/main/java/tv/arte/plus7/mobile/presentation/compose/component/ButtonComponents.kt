/*
 * Reusable Compose rows and buttons built on the app theme: a full-width container that shows
 * presses by fading its background instead of a ripple, a text button and a filled button that
 * share one default padding, and two full-width rows that show styled text with an optional
 * chevron. Each composable passes its click callback straight to a clickable modifier or a
 * Material button. Only the container keeps state: it remembers an interaction source whose
 * pressed and focused flags drive its color animation.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Colors
import app.theme.Typography

@Composable
fun ClickableContainer(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    content: @Composable RowScope.() -> Unit
) {
    // Remembered so the same source survives recomposition; a new one on each pass would lose the
    // pressed and focused state collected below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Animates toward a target chosen by priority, fading over 400 ms whenever the target changes.
    val backgroundColor by
    animateColorAsState(
        targetValue = when {
            isPressed -> Colors.palette18
            isFocused -> Colors.palette06
            else -> Color.Transparent
        },
        label = "BackgroundColorAnimation",
        animationSpec = tween(durationMillis = 400),
    )

    // Modifier order matters: background and clickable come before padding, so the padded area is
    // both tinted and clickable. Indication is null, so the animated background is the only press
    // feedback.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RectangleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(padding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = content
    )
}

/**
 * @param modifier     modifier for the Button
 * @param label        label of which would define the visual label of the Button.
 * @param shape        defines the shape of this button's container and shadow (when using
 * elevation), and which defines the shape of the ripple that appears on top of the button
 */
@Composable
fun LabelButton(
    modifier: Modifier = Modifier,
    label: String,
    colors: ButtonColors = ButtonDefaults.textButtonColors().copy(contentColor = Colors.palette02),
    shape: Shape = RoundedCornerShape(8.dp),
    padding: PaddingValues = PaddingValues(16.dp, 10.dp, 16.dp, 12.dp),
    onClick: () -> Unit,
) {
    val buttonLabel = label

    // Default colors keep the text button's standard colors and change only the content color to
    // palette02; a caller who passes colors replaces that whole set.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        contentPadding = padding
    ) {
        Text(buttonLabel)
    }
}

/**
 * Same parameters as LabelButton, but draws a filled Material button whose default container color
 * is palette11, and gives the label an explicit text style.
 */
@Composable
fun StyledButton(
    modifier: Modifier = Modifier,
    label: String,
    colors: ButtonColors = ButtonDefaults.buttonColors().copy(containerColor = Colors.palette11),
    shape: Shape = RoundedCornerShape(8.dp),
    padding: PaddingValues = PaddingValues(16.dp, 10.dp, 16.dp, 12.dp),
    onClick: () -> Unit,
) {

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        contentPadding = padding
    ) {
        // The theme's textStyle01 is reused with its font size set to 15 sp; its other attributes
        // are kept.
        Text(
            text = label,
            style = Typography.textStyle01.copy(fontSize = 15.sp),
        )
    }
}

/**
 * A full-width column with a small title above a larger description. When showIcon is true, a
 * chevron follows the description on the same row.
 */
@Composable
fun TitleWithDescription(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    showIcon: Boolean = true,
    padding: PaddingValues = PaddingValues(32.dp, 10.dp, 16.dp, 12.dp),
    onClick: (() -> Unit)?,
) {

    // Only clickable when a click handler is given
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = onClick != null,
                onClick = { onClick?.invoke() }
            )
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the description both start from textStyle07 and differ only by size (14 sp
        // and 18 sp) and by the description's palette21 color.
        Text(
            text = title,
            style = Typography.textStyle07.copy(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(6.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = description,
                style = Typography.textStyle07.copy(fontSize = 18.sp,
                    color = Colors.palette21)
            )

            // showIcon is independent of onClick, so a row can show the chevron even when it is
            // not clickable.
            if (showIcon) {
                Image(painter = painterResource(id = tv.arte.plus7.mobile.R.drawable.chevron_right),
                    contentDescription = "")
            }
        }
    }
}

/**
 * A single flag, enabled, controls three things at once: whether the row takes clicks, the text
 * color, and whether the chevron is drawn.
 */
@Composable
fun ClickableLabel(
    modifier: Modifier = Modifier,
    displayText: String,
    enabled: Boolean = true,
    padding: PaddingValues = PaddingValues(32.dp, 14.dp, 16.dp, 16.dp),
    onClick: () -> Unit,
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { onClick.invoke() }
            .padding(padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Enabled text uses palette03; disabled text uses palette11. For example, enabled = false
        // gives palette11 text, no chevron and a row that ignores taps.
        Text(
            text = displayText,
            style = Typography.textStyle07.copy(
                fontSize = 18.sp,
                color = if (enabled) Colors.palette03 else Colors.palette11
            )
        )
        if (enabled) {
            Image(
                painter = painterResource(id = tv.arte.plus7.mobile.R.drawable.chevron_right),
                contentDescription = ""
            )
        }
    }
}

/*
 * Reusable Compose pieces for a screen: two buttons that share default shape and padding, and two
 * full-width rows that can be tapped and may show a trailing drawable. Each composable only lays
 * out its content and passes taps to the caller's lambda; none of them keeps state. Callers can
 * override any default through the parameters.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.AppColors
import theme.AppTypography

/**
 * Wraps Material3 TextButton and fixes enabled to true, so disabling is left to the caller's
 * onClick. Colors, shape and padding can be overridden.
 */
@Composable
internal fun ArteTextButton(
    modifier: Modifier = Modifier,
    label: String,
    buttonColors: ButtonColors = ButtonDefaults.textButtonColors(contentColor = AppColors.textButtonContent),
    shape: Shape = RoundedCornerShape(8),
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 12.dp),
    onClick: () -> Unit
) {
    TextButton(onClick = onClick, modifier = modifier, enabled = true, shape = shape,
        colors = buttonColors,
        contentPadding = contentPadding
    ) {
        // This style sets its own color, and Text uses it in place of the content color from
        // buttonColors. The font size is fixed at 15 sp.
        Text(text = label,
            style = AppTypography.button.copy(color = Color.j, fontSize = 15.sp)
        )
    }
}

@Composable
fun FilledButton(
    modifier: Modifier = Modifier,
    label: String,
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonContainer),
    shape: Shape = RoundedCornerShape(8),
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 12.dp),
    onClick: () -> Unit
) {
    // Has the same fixed enabled state and defaults as ArteTextButton, but the button is filled.
    // The label sets no color, so it takes the content color from buttonColors.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        shape = shape,
        colors = buttonColors,
        contentPadding = contentPadding
    ) {
        Text(
            text = label,
            style = AppTypography.button.copy(fontSize = 15.sp)
        )
    }
}

/**
 * Shows the title above the description. The whole padded column is a tap target only when onClick
 * is given.
 */
@Composable
fun ItemWithTitleRow(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    showChevron: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(start = 32.dp, top = 10.dp, end = 16.dp, bottom = 12.dp),
    onClick: (() -> Unit)? = null
) {
    // Here clickable comes before padding, so taps on the padded margin also count.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = onClick != null
            ) {
                onClick?.invoke()
            }
            .padding(paddingValues),
        verticalArrangement = Arrangement.e,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = AppTypography.body.copy(fontSize = 14.sp)
        )
        // Fixed 6 dp gap between the title and the description row.
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.f
        ) {
            Text(
                text = description,
                style = AppTypography.body.copy(color = AppColors.descriptionText, fontSize = 18.sp)
            )

            // showChevron is true by default, so rows show the drawable unless the caller sets it
            // to false.
            if (showChevron) {
                // chevron drawable
                Image(painter = painterResource(id = 2131231144), contentDescription = "")
            }
        }
    }
}

/**
 * One flag, isEnabled, controls three things: whether taps are handled, the text color, and
 * whether the drawable is shown. For example, with isEnabled false, taps are ignored, the text
 * uses AppColors.buttonContainer and no image is drawn.
 */
@Composable
fun RowButton(
    modifier: Modifier = Modifier,
    displayText: String,
    isEnabled: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(start = 32.dp, top = 14.dp, end = 16.dp, bottom = 16.dp),
    onClick: () -> Unit
) {
    // As in ItemWithTitleRow, clickable comes before padding, so the tap area includes the
    // padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = isEnabled
            ) {
                onClick.invoke()
            }
            .padding(paddingValues),
        horizontalArrangement = Arrangement.f,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = displayText,
            style = AppTypography.body.copy(
                color = if (isEnabled) AppColors.enabledRowText else AppColors.buttonContainer,
                fontSize = 18.sp
            )
        )
        if (isEnabled) {
            // chevron drawable
            Image(painter = painterResource(id = 2131231144), contentDescription = "")
        }
    }
}

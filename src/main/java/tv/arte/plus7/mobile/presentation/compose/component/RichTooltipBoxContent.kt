/*
 * Builds the body of a rich tooltip from a title, a text and one text button that closes the
 * tooltip. Because TooltipState.dismiss suspends, the click launches dismissRichTooltip in the
 * supplied scope, which hides the tooltip before it calls onDismiss. The button label is the
 * shared textButtonContent, not this class's text. The invoke operator has a TooltipScope
 * receiver, so it is called from a tooltip's content block.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.Colors

@OptIn(ExperimentalMaterial3Api::class)
class RichTooltipBoxContent(
    private val title: String,
    private val scope: CoroutineScope,
    private val tooltipState: TooltipState,
    private val onDismiss: () -> Unit,
    private val text: String,
) {

    @Composable
    operator fun TooltipScope.invoke() {
        // These defaults serve only as fallbacks. takeOrElse keeps each theme colour below unless
        // it is Color.Unspecified, in which case the default is used. The action colour is always
        // Unspecified, so it always takes the default.
        val defaultColors = TooltipDefaults.richTooltipColors()

        // The caret is drawn 16 by 16 dp.
        RichTooltip(
            text = { Text(text = text) },
            title = { Text(text = title) },
            action = {
                TextButton(
                    onClick = { scope.launch { dismissRichTooltip(tooltipState, onDismiss) } },
                    content = ComposableLambdas.textButtonContent
                )
            },
            caretShape = TooltipDefaults.caretShape(DpSize(16.dp, 16.dp)),
            colors = RichTooltipColors(
                containerColor = Colors.palette01.takeOrElse { defaultColors.containerColor },
                contentColor = Colors.palette03.takeOrElse { defaultColors.contentColor },
                titleContentColor = Colors.palette03.takeOrElse { defaultColors.titleContentColor },
                actionContentColor = Color.Unspecified.takeOrElse { defaultColors.actionContentColor },
            )
        )
    }

}

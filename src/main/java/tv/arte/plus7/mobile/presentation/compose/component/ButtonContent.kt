/*
 * Lays out a button body as an optional start slot pinned left, an optional centred label and an
 * optional end slot pinned right, all layered in one full-size box. The invoke operator has a
 * RowScope receiver, so it runs inside a Row content block with an instance in scope.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

class ButtonContent(
    val startContent: (@Composable () -> Unit)?,
    val label: String?,
    val textStyle: TextStyle,
    val endContent: (@Composable () -> Unit)?
)
{
    @Composable
    operator fun RowScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {

            // Box layers its children, so the start and end slots sit over the label rather than
            // pushing it aside; a long label can run beneath them, and the 8dp padding is its only
            // margin.
            startContent?.let {
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    startContent()
                }
            }

            // When the label is null, only the slots are drawn.
            label?.let {
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = textStyle,
                    color = LocalContentColor.current,
                )
            }

            endContent?.let {
                Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                    endContent()
                }
            }
        }
    }
}

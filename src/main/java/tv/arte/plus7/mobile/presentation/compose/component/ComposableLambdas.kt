/*
 * Holds shared composable lambdas: a text button body that shows a fixed string resource in theme
 * typography and colour, and a tooltip body with placeholder text.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.Colors
import app.theme.Typography
import tv.arte.plus7.R

object ComposableLambdas {

    /**
     * Default TextButton content
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.general_settings_button_button_play_me_and_someone_else),
            style = Typography.textStyle07.copy(color = Colors.palette02)
        )
    }

    /**
     * Literal text, not a string resource, so it is not localised.
     */
    val tooltipContent: @Composable () -> Unit = {
        Text("Content with Tooltip")
    }
}

/*
 * Renders a screen's snackbar, choosing the container colour from the fragment's current snackbar
 * type and fixing text colour, action colour, shape and layout.
 */
package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import app.theme.Colors
import tv.arte.plus7.mobile.presentation.base.composebase.snackbar.ComposeSnackBarType

@Composable
fun SnackbarContentLambda(fragment: BaseComposeFragment, scope: SnackbarData) {
    // Chosen by ordinal, so constants map in declaration order; an ordinal past 2 throws
    // NoWhenBranchMatchedException.
    val containerColor = when ((fragment.snackbarState.type as ComposeSnackBarType).ordinal) {
        0x0 -> Colors.palette22
        0x1 -> Colors.palette02
        0x2 -> Colors.palette09
        else -> throw NoWhenBranchMatchedException()
    }
    Snackbar(
        scope,
        actionOnNewLine = true,
        shape = RectangleShape,
        containerColor = containerColor,
        contentColor = Colors.palette03,
        actionColor = Colors.palette02,
    )
}

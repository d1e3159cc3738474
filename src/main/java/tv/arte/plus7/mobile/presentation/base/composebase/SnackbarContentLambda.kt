package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Y_2
import app.theme.Colors
import tv.arte.plus7.mobile.presentation.base.composebase.snackbar.ComposeSnackBarType

/**
 * Snackbar slot whose container colour follows the fragment's current snackbarState type.
 */
class SnackbarContentLambda(
    private val fragment: BaseComposeFragment,
) : (SnackbarData, Composer, Int) -> Unit {
    override fun invoke(
        scope: SnackbarData,
        composer: Composer,
        int: Int,
    ): Unit {
        var realInt = int
        if ((realInt and 0x6) == 0) {
            val changed: Boolean = composer.M(scope)
            val temp: Int = if (changed) {
                4
            } else {
                2
            }
            realInt = realInt or temp
        }
        if ((realInt and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fragment = this.fragment
            val snackbarState = fragment.snackbarState
            composer.startReplaceGroup(318420854)
            // Ordinal 0 maps to palette22, 1 to palette02 and 2 to palette09. Any further
            // ComposeSnackBarType constant throws NoWhenBranchMatchedException until a branch is
            // added.
            val containerColor = when ((snackbarState.type as ComposeSnackBarType).ordinal) {
                0x0 -> Colors.palette22
                0x1 -> Colors.palette02
                0x2 -> Colors.palette09
                else -> throw NoWhenBranchMatchedException()
            }
            composer.endReplaceGroup()
            val shape = Y_2.a
            val contentColor = Colors.palette03
            composer.startReplaceGroup(526335590)
            val actionColor = Colors.palette02
            composer.endReplaceGroup()
            // The low 0xe group carries the snackbar data's flag; 0xd80 and 0x182 are fixed.
            SnackbarKt.b(scope, null, true, shape, containerColor, contentColor, actionColor, 0L, 0L, composer, (realInt and 0xe) or 0xd80, 0x182)
        }
    }
}

/*
 * Flips the Boolean state so that every call yields a value different from the last one (false
 * becomes true, true becomes false), and sets constraintSet.p to true.
 */
package tv.arte.plus7.compose.core.ui.buttons

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ProgressActionButtonRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        remeasureRequesterState.value =
            !remeasureRequesterState.value
        constraintSet.p = true
    }
}

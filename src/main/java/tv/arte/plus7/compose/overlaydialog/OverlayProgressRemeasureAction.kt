/*
 * Each call flips remeasureRequesterState, so the stored value differs from the previous one every
 * time, then sets constraintSet.p to true.
 */
package tv.arte.plus7.compose.overlaydialog

import androidx.compose.runtime.b0_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class OverlayProgressRemeasureAction(
    private val remeasureRequesterState: b0_2<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value =
            !remeasureRequesterState.value
        constraintSet.p = true
    }
}

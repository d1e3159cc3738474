/*
 * Measures the children with the ConstraintLayout Measurer against the constraint set, sizes the
 * layout to the measured result, and then lets the measurer place the same measurables. Both
 * states are read around the measurement, so this pass depends on them.
 */
package tv.arte.plus7.compose.core.ui.buttons

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ProgressActionButtonMeasurePolicy(
    private val stateBeforeMeasure: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val stateAfterMeasure: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states makes this measure pass observe their changes.
        stateBeforeMeasure.value
        val result = measurer.f(
            constraints,
            layoutDirection,
            constraintSet,
            measurables
        )
        stateAfterMeasure.value
        // Width and height come straight from the result of measurer.f, while placement runs later
        // inside the layout block.
        return layout(
            result.width,
            result.height
        ) {
            with(measurer) {
                e(
                    measurables
                )
            }
        }
    }
}

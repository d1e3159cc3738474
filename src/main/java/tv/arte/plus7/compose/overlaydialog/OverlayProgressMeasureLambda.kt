/*
 * Forwards its argument and the captured measurables to measurer.performLayout.
 * OverlayProgressMeasurePolicy builds one on each measure and passes it to F_2.F0.
 */
package tv.arte.plus7.compose.overlaydialog

import androidx.compose.ui.layout.B_2
import androidx.compose.ui.layout.V_2
import androidx.constraintlayout.compose.Measurer

class OverlayProgressMeasureLambda(
    private val measurer: Measurer,
    private val measurables: List<B_2>,
) : Function1<V_2.a_2, Unit> {
    override fun invoke(it: V_2.a_2) {
        measurer.performLayout(
            it,
            measurables,
        )
    }
}

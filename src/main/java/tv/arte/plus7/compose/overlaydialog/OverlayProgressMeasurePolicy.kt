package tv.arte.plus7.compose.overlaydialog

import androidx.compose.runtime.b0_2
import androidx.compose.ui.layout.B_2
import androidx.compose.ui.layout.C_2
import androidx.compose.ui.layout.D_2
import androidx.compose.ui.layout.F_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * Measurement policy for OverlayProgress.
 *
 * This measurement policy will perform the measurement and layout of the layout.
 */
class OverlayProgressMeasurePolicy(
    val remeasureStateBefore: b0_2<*>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val remeasureStateAfter: b0_2<*>,
) : C_2 {
    override fun a(
        measureScope: F_2,
        measurables: List<B_2>,
        constraints: Long,
    ): D_2 {
        // This read happens before measuring and the other read after it. Keep both reads around
        // the measurer call.
        remeasureStateBefore.value // This read is to trigger remeasure
        val layoutDirection: LayoutDirection = measureScope.layoutDirection
        val layoutSize = measurer.f(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
        )
        remeasureStateAfter.value // Read to trigger remeasure as well
        // Width is in the upper 32 bits and height in the lower 32. For example,
        // 0x00000140000000C8 gives width 320 and height 200.
        val width = (layoutSize shr 32).toInt()
        val height = (layoutSize and 0xffffffffL).toInt()
        return F_2.F0(
            measureScope,
            width,
            height,
            OverlayProgressMeasureLambda(
                measurer,
                measurables,
            ),
        )
    }
}

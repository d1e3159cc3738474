/*
 * Sets the given mutable float state to 1f, so anything reading it recomposes.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import androidx.compose.runtime.MutableFloatState

private fun animateTargetValue(targetValue: MutableFloatState) {
    targetValue.floatValue = 1f
}

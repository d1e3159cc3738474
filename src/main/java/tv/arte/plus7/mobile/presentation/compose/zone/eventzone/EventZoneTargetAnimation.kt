package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.compose.runtime.MutableFloatState

/**
 * Class to solely set the [targetValue] to 1.
 */
private class EventZoneTargetAnimation(private val targetValue: MutableFloatState) {
    operator fun invoke() {
        // Always writes 1f, so repeated calls leave the value at 1.
        targetValue.floatValue = 1f
    }
}

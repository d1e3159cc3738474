/*
 * Receives sensor updates but acts on them only once the sensor reports a usable accuracy. The
 * stored accuracy starts as unreliable, so every event is dropped until onAccuracyChanged sets
 * another value.
 */
package com.renbelia.mobile.android.common.ui.widgets.hologramview.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class HologramSensorListener : SensorEventListener {

    private var accuracy = SensorManager.SENSOR_STATUS_UNRELIABLE

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (this.accuracy != accuracy) {
            this.accuracy = accuracy
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // The check reads the last accuracy passed to onAccuracyChanged, not the event's own
        // accuracy field.
        if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) return

        when (event?.sensor?.type) {
            Sensor.TYPE_ROTATION_VECTOR -> {
                throw NullPointerException()
            }
        }
    }

    companion object
}

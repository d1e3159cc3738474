/*
 * Declares the callback that receives orientation angles as azimuth, pitch and roll.
 */
package com.renbelia.mobile.android.common.ui.widgets.hologramview.sensor

internal interface SensorListener {

    fun onOrientationChanged(azimuth: Float, pitch: Float, roll: Float)
}

/*
 * Declares SensorCallback, an interface with no members to implement.
 */
package com.renbelia.mobile.android.common.ui.widgets.hologramview.sensor

interface SensorCallback

/*
 * Closed set of five singleton states the camera screen can be in.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.camera

sealed class State {
    object INITIAL: State()
    object HOLOGRAMS_CAPTURE: State()
    object REVIEWING: State()
    object MANUAL_CAPTURE : State()
    object COMPLETE : State()
}

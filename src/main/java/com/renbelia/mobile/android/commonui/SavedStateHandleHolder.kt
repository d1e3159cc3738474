/*
 * Lets a factory hand a SavedStateHandle to a ViewModel after it is constructed.
 */
package com.renbelia.mobile.android.commonui

import androidx.lifecycle.SavedStateHandle

interface SavedStateHandleHolder {

    var savedStateHandle: SavedStateHandle
}

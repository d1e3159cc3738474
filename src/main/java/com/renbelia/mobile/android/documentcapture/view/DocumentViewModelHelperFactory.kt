/*
 * Builds a DocumentViewModelHelper bound to a given view model's coroutine scope and saved state.
 */
package com.renbelia.mobile.android.documentcapture.view

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope

interface DocumentViewModelHelperFactory {
    fun create(
        viewModelScope: CoroutineScope,
        savedStateHandle: SavedStateHandle
    ): DocumentViewModelHelper
}

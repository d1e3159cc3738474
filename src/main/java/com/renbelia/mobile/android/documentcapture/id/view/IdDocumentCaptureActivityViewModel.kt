/*
 * Handles activity-level events for the capture flow. Its only event, CleanupCaptureEvent,
 * launches a coroutine in viewModelScope that calls captureStorage.removeCaptureFiles.
 */
package com.renbelia.mobile.android.documentcapture.id.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureStorage
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen
import kotlinx.coroutines.launch

@EspressoOpen
open class IdDocumentCaptureActivityViewModel constructor(
    private val captureStorage: CaptureStorage
) : ViewModel() {

    // region view model event handlers

    fun handleEvent(viewModelEvent: ViewModelEvent) {
        when (viewModelEvent) {
            ViewModelEvent.CleanupCaptureEvent -> {
                // viewModelScope is cancelled when the view model is cleared, so a removal still
                // running at that point is cancelled with it.
                viewModelScope.launch {
                    captureStorage.removeCaptureFiles()
                }
            }
        }
    }

    /**
     * Sealed, so handleEvent's when covers every event; a new event needs its own branch there.
     */
    sealed class ViewModelEvent {

        object CleanupCaptureEvent : ViewModelEvent()
    }
}

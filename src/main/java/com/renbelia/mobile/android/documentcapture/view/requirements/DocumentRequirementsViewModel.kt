package com.renbelia.mobile.android.documentcapture.view.requirements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent

/**
 * Argument keys; each string's value is the same as its constant's name.
 */
internal const val KEY_ISO_3_CODE = "KEY_ISO_3_CODE"
internal const val KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE"
internal const val KEY_DOCUMENT_REQUIREMENTS_VIEW_DATA = "KEY_DOCUMENT_REQUIREMENTS_VIEW_DATA"

/**
 * A chosen document's requirements: the user goes on to its scan, once the camera may be used, or
 * back to choose another document. Each navigation is handed out once.
 */
internal class DocumentRequirementsViewModel : ViewModel() {

    sealed class NavigationEvent {
        object Back : NavigationEvent()
        object RequestCameraPermission : NavigationEvent()
        object Scan : NavigationEvent()
    }

    private val _navigationEvent = MutableLiveData<NavigationEvent?>()
    val navigationEvent: LiveData<NavigationEvent?> = _navigationEvent

    /** Events with no screen of their own in this capture (the scanning guidelines) change nothing. */
    fun handleViewEvent(event: DocumentViewEvent) {
        _navigationEvent.value = when (event) {
            DocumentRequirementsViewEvent.IncorrectDocument -> NavigationEvent.Back
            is DocumentViewEvent.StartScan ->
                if (event.isCameraPermissionNeeded) NavigationEvent.RequestCameraPermission else NavigationEvent.Scan
            DocumentViewEvent.CameraPermissionGranted -> NavigationEvent.Scan
            else -> return
        }
    }

    fun navigationHandled() {
        _navigationEvent.value = null
    }
}

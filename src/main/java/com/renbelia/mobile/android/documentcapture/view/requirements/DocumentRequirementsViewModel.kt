package com.renbelia.mobile.android.documentcapture.view.requirements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import kotlinx.coroutines.launch

/**
 * Argument keys; each string's value is the same as its constant's name.
 */
internal const val KEY_ISO_3_CODE = "KEY_ISO_3_CODE"
internal const val KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE"
internal const val KEY_DOCUMENT_REQUIREMENTS_VIEW_DATA = "KEY_DOCUMENT_REQUIREMENTS_VIEW_DATA"

/**
 * A chosen document's requirements: the user goes on to its scan, once the camera may be used and
 * the backend was asked for the document's resource, or back to choose another document. Each
 * navigation is handed out once.
 */
internal class DocumentRequirementsViewModel(
    private val resourceRepository: IDocumentResourceRepository<*>
) : ViewModel() {

    /** The chosen document: its country and type. */
    var document: Pair<String, DocumentRequirementEntity.DocumentTypeEntity>? = null

    sealed class NavigationEvent {
        object Back : NavigationEvent()
        object RequestCameraPermission : NavigationEvent()
        object Scan : NavigationEvent()
        object Guidelines : NavigationEvent()
    }

    private val _navigationEvent = MutableLiveData<NavigationEvent?>()
    val navigationEvent: LiveData<NavigationEvent?> = _navigationEvent

    /** The scanning guidelines, like the scan, show the document's resource, created first. */
    fun handleViewEvent(event: DocumentViewEvent) {
        _navigationEvent.value = when (event) {
            DocumentRequirementsViewEvent.IncorrectDocument -> NavigationEvent.Back
            is DocumentViewEvent.StartScan ->
                if (event.isCameraPermissionNeeded) NavigationEvent.RequestCameraPermission else return createResourceAndScan()
            DocumentViewEvent.CameraPermissionGranted -> return createResourceAndScan()
            DocumentRequirementsViewEvent.SeeScanningGuidelines -> return createResourceAndScan(NavigationEvent.Guidelines)
            else -> return
        }
    }

    /** The scan reads the resource; one the backend did not create is the scan's failure to show. */
    private fun createResourceAndScan(next: NavigationEvent = NavigationEvent.Scan) {
        viewModelScope.launch {
            document?.let { (countryIso3Code, documentType) -> resourceRepository.createDocumentResource(countryIso3Code, documentType) }
            _navigationEvent.value = next
        }
    }

    fun navigationHandled() {
        _navigationEvent.value = null
    }
}

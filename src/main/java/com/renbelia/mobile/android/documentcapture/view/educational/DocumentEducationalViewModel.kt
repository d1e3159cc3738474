package com.renbelia.mobile.android.documentcapture.view.educational

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.view.DocumentSideEffect
import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper
import kotlinx.coroutines.launch

/**
 * A chosen document's educational page: what to scan, then the scan once the camera may be used
 * and the backend was asked for the document's resource; or back to the selection when the user
 * does not own the document. Each side effect and navigation is handed out once.
 */
internal class DocumentEducationalViewModel(
    private val argumentsMapper: DocumentEducationalArgumentsToViewDataMapper,
    private val resourceRepository: IDocumentResourceRepository<*>
) : ViewModel() {

    sealed class NavigationEvent {
        object Back : NavigationEvent()
        object Scan : NavigationEvent()
    }

    private val _viewState = MutableLiveData<DocumentEducationalViewState>(
        DocumentEducationalViewState.Loading(showDoNotHaveDocuments = true)
    )
    val viewState: LiveData<DocumentEducationalViewState> = _viewState

    private val _sideEffect = MutableLiveData<DocumentSideEffect?>()
    val sideEffect: LiveData<DocumentSideEffect?> = _sideEffect

    private val _navigationEvent = MutableLiveData<NavigationEvent?>()
    val navigationEvent: LiveData<NavigationEvent?> = _navigationEvent

    private var arguments: DocumentEducationalArguments? = null

    /** Shows the page of the document in [arguments]; the same arguments again change nothing. */
    fun start(arguments: DocumentEducationalArguments) {
        if (arguments == this.arguments) return
        this.arguments = arguments
        _viewState.value = DocumentEducationalViewState.Success(
            argumentsMapper.map(arguments), isDoNotHaveDocumentOptionVisible = true
        )
    }

    /** Events with no screen of their own in this capture change nothing. */
    fun handleViewEvent(event: DocumentViewEvent) {
        when (event) {
            DocumentEducationalViewEvent.OnStartScanCtaClicked ->
                _sideEffect.value = DocumentSideEffect.RequestPermission(Manifest.permission.CAMERA)
            DocumentViewEvent.CameraPermissionGranted -> createResourceAndScan()
            DocumentViewEvent.DoNotHaveDocument -> _navigationEvent.value = NavigationEvent.Back
            else -> Unit
        }
    }

    /** The scan reads the resource; one the backend did not create is the scan's failure to show. */
    private fun createResourceAndScan() {
        val document = arguments?.let { it.countryIso3Code to DocumentTypeViewDataToEntityMapper().map(it.documentViewData.documentType) }
        _sideEffect.value = DocumentSideEffect.ShowCtaLoading
        viewModelScope.launch {
            document?.let { (countryIso3Code, documentType) -> resourceRepository.createDocumentResource(countryIso3Code, documentType) }
            _sideEffect.value = DocumentSideEffect.HideCtaLoading
            _navigationEvent.value = NavigationEvent.Scan
        }
    }

    fun sideEffectHandled() {
        _sideEffect.value = null
    }

    fun navigationHandled() {
        _navigationEvent.value = null
    }
}

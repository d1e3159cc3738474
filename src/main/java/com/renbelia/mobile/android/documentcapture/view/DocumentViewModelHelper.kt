/*
 * Turns scan, permission and cancel events from handleViewEvent into State values on a replaying
 * shared flow that screens collect. Starting a scan either emits a camera permission request or
 * calls scanDocument straight away. scanDocument emits LoadingData, then in viewModelScope fetches
 * the held resource. If none is held, it creates one from the data given to setDocumentData. It
 * then emits either a navigation to the scan or a Failure. If setDocumentData has not run, a
 * missing resource becomes a failure.
 */
package com.renbelia.mobile.android.documentcapture.view

import android.Manifest
import androidx.lifecycle.SavedStateHandle
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * setDocumentData writes "country:typeName" under this key; for example, country "GBR" with a type
 * named PASSPORT gives "GBR:PASSPORT".
 */
internal const val KEY_SCAN_CONFIGURATION_VIEW_DATA = "KEY_SCAN_CONFIGURATION_VIEW_DATA"

/**
 * What the document screens share: going on to the scan of the chosen document (asking for the
 * camera first where needed, and creating the document's resource where the capture holds none
 * yet), retrying or giving up after a failure, and leaving the flow. Screens follow [state].
 */
class DocumentViewModelHelper internal constructor(
    private val viewModelScope: CoroutineScope,
    private val savedStateHandle: SavedStateHandle,
    private val resourceRepository: IDocumentResourceRepository<*>,
    private val exceptionToFailureMapper: ExceptionToFailureMapper,
    private val failureViewDataMapper: YdsFailureToFailureViewDataMapper
) {

    /**
     * What a screen should do next; new collectors receive only the most recent state.
     */
    sealed class State {
        object Idle : State()
        object LoadingData : State()
        /**
         * The screen performs the wrapped navigation.
         */
        data class NavigationPending(val navigationEvent: DocumentNavigationEvent) : State()
        data class PermissionRequestPending(val permission: String) : State()
        data class Failure(
            val failureViewData: BaseFragment.FailureViewData,
            val documentErrorType: DocumentErrorType
        ) : State()
    }

    /** Each state reaches the screen, even one equal to the last (a second press of the same button). */
    private val mutableState = MutableSharedFlow<State>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Read-only view of mutableState; with DROP_OLDEST, tryEmit never fails, so no state is lost
     * to a full buffer.
     */
    val state: Flow<State> = mutableState

    /**
     * Both fields stay null until setDocumentData runs, and while either is null scanDocument
     * cannot create a resource.
     */
    private var documentType: DocumentRequirementEntity.DocumentTypeEntity? = null
    private var countryIso3Code: String? = null

    fun setDocumentData(documentType: DocumentRequirementEntity.DocumentTypeEntity, countryIso3Code: String) {
        this.documentType = documentType
        this.countryIso3Code = countryIso3Code
        savedStateHandle[KEY_SCAN_CONFIGURATION_VIEW_DATA] = "$countryIso3Code:${documentType.name}"
    }

    /**
     * Three events start a scan and differ only in how they say the camera is needed; ViewCreated
     * and the consent answers fall to the else branch.
     */
    fun handleViewEvent(event: DocumentViewEvent) {
        when (event) {
            is DocumentViewEvent.HonouredButtonPressed -> startScan(event.requestCameraPermission)
            is DocumentViewEvent.StartScan -> startScan(event.isCameraPermissionNeeded)
            is DocumentViewEvent.RetryCreateDocumentResource -> startScan(event.isCameraPermissionNeeded)
            // Permission was just granted, so the scan starts without asking again.
            DocumentViewEvent.CameraPermissionGranted -> scanDocument()
            is DocumentViewEvent.CameraPermissionsDenied ->
                mutableState.tryEmit(State.NavigationPending(DocumentNavigationEvent.NavigateToCameraPermissionDenied))
            // Abandoning resource creation and confirming that no document is at hand both end the
            // whole flow.
            DocumentViewEvent.CancelCreateDocumentResource, DocumentViewEvent.ConfirmDoNotHaveDocument ->
                mutableState.tryEmit(State.NavigationPending(DocumentNavigationEvent.CancelFlow))
            else -> Unit
        }
    }

    private fun startScan(requestCameraPermission: Boolean) {
        if (requestCameraPermission) {
            // The screen asks for the permission and reports back with CameraPermissionGranted or
            // CameraPermissionsDenied; the scan waits until then.
            mutableState.tryEmit(State.PermissionRequestPending(Manifest.permission.CAMERA))
        } else {
            scanDocument()
        }
    }

    /** The scan reads the document's resource: the one the capture holds, else one created for the chosen document. */
    private fun scanDocument() {
        // Emitted before the coroutine starts, so the screen shows loading at once.
        mutableState.tryEmit(State.LoadingData)
        viewModelScope.launch {
            val resource = resourceRepository.getDocumentResource().let { held ->
                val type = documentType
                val country = countryIso3Code
                // A new resource is created only when none is held and both document fields are
                // set. A held resource is reused as is. A missing one with no document data stays
                // a Left and becomes a Failure.
                if (held is Either.Left && type != null && country != null) {
                    resourceRepository.createDocumentResource(country, type)
                } else {
                    held
                }
            }
            // On Right the screen moves to the scan. On Left the exception is mapped first to a
            // failure and then to view data, tagged DOCUMENT_RESOURCE_CONFIGURATION.
            mutableState.tryEmit(
                when (resource) {
                    is Either.Right -> State.NavigationPending(DocumentNavigationEvent.NavigateToDocumentScan)
                    is Either.Left -> State.Failure(
                        failureViewDataMapper.map(exceptionToFailureMapper.map(resource.value)),
                        DocumentErrorType.DOCUMENT_RESOURCE_CONFIGURATION
                    )
                }
            )
        }
    }
}

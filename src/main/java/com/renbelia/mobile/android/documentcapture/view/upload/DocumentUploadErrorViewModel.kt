/*
 * Each view event runs in its own coroutine in viewModelScope, so work stops when the view model
 * is cleared. Outcomes reach the screen through two buffered channels, one for navigation and one
 * for the loading indicator. Each is exposed as a flow with receiveAsFlow, so every event is
 * delivered once, to a single collector. A failed resource creation is remembered so that a later
 * cancel can end the capture with that failure's status.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.domain.DocumentFeatureErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentFeatureError
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.view.DoNotHaveDocumentsDialogViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The upload error screen: its action makes a new resource for the same country and document and
 * leads back to the scan; its secondary action asks whether the user has no such document, which
 * ends the capture with the document not provided. A resource that can't be made is shown with a
 * retry; giving up then ends the capture with the failure's status.
 */
internal class DocumentUploadErrorViewModel(
    private val documentResourceRepository: IDocumentResourceRepository<IDocumentResourceEntity>,
    private val sessionStatus: SessionStatus,
    private val exceptionToFailureMapper: Mapper<Throwable, YdsFailure>,
    private val documentFeatureErrorToSessionStatusTypeMapper: DocumentFeatureErrorToSessionStatusTypeMapper,
    private val ydsFailureToFailureViewDataMapper: YdsFailureToFailureViewDataMapper,
    private val documentTypeViewDataToEntityMapper: DocumentTypeViewDataToEntityMapper
) : ViewModel() {

    /**
     * The buffer holds events sent while nothing is collecting, for example across a configuration
     * change, until the screen collects again.
     */
    private val _navigationEvents = Channel<DocumentUploadErrorNavigationEvent>(Channel.BUFFERED)
    /**
     * Each read builds a new flow, but every one drains the same channel.
     */
    val navigationEvents: Flow<DocumentUploadErrorNavigationEvent> get() = _navigationEvents.receiveAsFlow()

    private val _sideEffects = Channel<DocumentUploadErrorSideEffect>(Channel.BUFFERED)
    val sideEffects: Flow<DocumentUploadErrorSideEffect> get() = _sideEffects.receiveAsFlow()

    /** The last resource creation that failed, for the status the capture ends with. */
    private var resourceCreationError: DocumentFeatureError.DocumentResourceCreationError? = null

    fun handleViewEvent(event: DocumentUploadErrorViewEvent) {
        viewModelScope.launch {
            when (event) {
                is DocumentUploadErrorViewEvent.OnPrimaryCtaClicked -> createResource(event)
                // The dialog's text is fixed here. Confirming it comes back as
                // OnConfirmDoNotHaveDocument.
                DocumentUploadErrorViewEvent.OnSecondaryCtaClicked -> _navigationEvents.send(
                    DocumentUploadErrorNavigationEvent.NavigateToDoNotHaveDocumentsDialog(
                        DoNotHaveDocumentsDialogViewData(R.string.yds_document_selection_dont_have_document)
                    )
                )
                DocumentUploadErrorViewEvent.OnConfirmDoNotHaveDocument -> cancel(DocumentFeatureError.DocumentNotOwnedError)
                // Does nothing when no creation has failed yet.
                DocumentUploadErrorViewEvent.OnCancelResourceCreation -> resourceCreationError?.let { cancel(it) }
                DocumentUploadErrorViewEvent.OnNavigateBack ->
                    _navigationEvents.send(DocumentUploadErrorNavigationEvent.NavigateBackToFirstScreen)
                // The education card's action does nothing on this screen.
                DocumentUploadErrorViewEvent.OnEducationCardCtaClicked -> Unit
            }
        }
    }

    /**
     * A Right result leads back to the scan. A Left result wraps its cause in a creation error and
     * maps it, from Throwable to YdsFailure and then to failure view data, for the error screen.
     */
    private suspend fun createResource(event: DocumentUploadErrorViewEvent.OnPrimaryCtaClicked) {
        _sideEffects.send(DocumentUploadErrorSideEffect.ShowLoading)
        val result = documentResourceRepository.createDocumentResource(
            event.countryIso3Code, documentTypeViewDataToEntityMapper.map(event.documentType)
        )
        // Sent before branching, so the loading indicator is hidden for both outcomes.
        _sideEffects.send(DocumentUploadErrorSideEffect.HideLoading)
        when (result) {
            is Either.Right -> _navigationEvents.send(DocumentUploadErrorNavigationEvent.NavigateBackToScan)
            is Either.Left -> {
                val error = DocumentFeatureError.DocumentResourceCreationError(result.value)
                // A later failure replaces this one, so a cancel always uses the most recent
                // cause.
                resourceCreationError = error
                _navigationEvents.send(
                    DocumentUploadErrorNavigationEvent.NavigateToResourceCreationError(
                        ydsFailureToFailureViewDataMapper.map(exceptionToFailureMapper.map(error.errorCause))
                    )
                )
            }
        }
    }

    /**
     * The session status is set before CancelFlow is sent, so the status is already in place when
     * the capture ends.
     */
    private suspend fun cancel(error: DocumentFeatureError) {
        sessionStatus.sessionStatus = documentFeatureErrorToSessionStatusTypeMapper.map(error)
        _navigationEvents.send(DocumentUploadErrorNavigationEvent.CancelFlow)
    }
}

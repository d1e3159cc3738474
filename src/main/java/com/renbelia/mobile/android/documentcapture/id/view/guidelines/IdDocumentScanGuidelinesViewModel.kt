/*
 * Drives the ID document scan guidelines screen. start() loads the document resource from the
 * repository and emits either Ready view data or an Error state. Assigning savedStateHandle builds
 * a DocumentViewModelHelper and collects its states. Those states become loading and permission
 * side effects, coordinator navigation, or Error states. View events are forwarded to that helper
 * through onViewEvent. The handle must be assigned before start() and onViewEvent, because both
 * paths use the helper.
 */
package com.renbelia.mobile.android.documentcapture.id.view.guidelines

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.renbelia.mobile.android.commons.navigation.NavigationEvent
import com.renbelia.mobile.android.commons.navigation.NavigationViewModel
import com.renbelia.mobile.android.commonui.SavedStateHandleHolder
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.id.guidelines.IdDocumentScanGuidelinesViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.DocumentErrorType
import com.renbelia.mobile.android.documentcapture.view.DocumentSideEffect
import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent
import com.renbelia.mobile.android.documentcapture.view.DocumentViewModelHelper
import com.renbelia.mobile.android.documentcapture.view.DocumentViewModelHelperFactory
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import com.renbelia.mobile.android.commons.functional.Either

@EspressoOpen
internal open class IdDocumentScanGuidelinesViewModel(
    private val documentViewModelHelperFactory: DocumentViewModelHelperFactory,
    private val resourceRepository: IDocumentResourceRepository<*>,
    private val documentTypeToViewDataMapper: IdDocumentScanGuidelinesViewDataMapper
) : NavigationViewModel(), SavedStateHandleHolder {

    /**
     * Assigned only through the savedStateHandle setter. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var handle: SavedStateHandle
    /**
     * Created in the savedStateHandle setter. onResourceLoaded and onViewEvent both dereference
     * it, so the handle must be set first.
     */
    private lateinit var documentViewModelHelper: DocumentViewModelHelper

    /**
     * A replay of 1 with DROP_OLDEST keeps only the latest state. As a result, tryEmit always
     * succeeds, and a view that starts collecting later still receives the current Ready or Error.
     */
    private val mutableViewState =
        MutableSharedFlow<IdDocumentScanGuidelinesViewState>(
            replay = PREVIOUS_VALUE_COUNT,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    private val viewStateFlow: SharedFlow<IdDocumentScanGuidelinesViewState> =
        mutableViewState

    /**
     * Side effects are one-shot. The buffered channel holds them until the view collects, and each
     * one is delivered to a single collector instead of being replayed.
     */
    private val sideEffectChannel = Channel<DocumentSideEffect>(Channel.BUFFERED)

    val sideEffects: Flow<DocumentSideEffect>
        get() = sideEffectChannel.receiveAsFlow()

    /**
     * Exposed as a plain Flow so the view can collect states but cannot emit them.
     */
    val viewState: Flow<IdDocumentScanGuidelinesViewState>
        get() = viewStateFlow

    override var savedStateHandle: SavedStateHandle
        get() = handle
        set(value) {
            handle = value
            documentViewModelHelper = documentViewModelHelperFactory.create(viewModelScope, handle)
            // This collection runs within viewModelScope. Each helper state maps to side effects,
            // navigation or a view state, and any state not listed here is ignored.
            viewModelScope.launch {
                documentViewModelHelper.state.collect { state ->
                    when (state) {
                        is DocumentViewModelHelper.State.NavigationPending -> {
                            // Loading is hidden before navigating so the CTA is not left in its
                            // loading state.
                            sideEffectChannel.trySend(DocumentSideEffect.HideCtaLoading)
                            handleNavigation(state.navigationEvent)
                        }
                        is DocumentViewModelHelper.State.LoadingData -> {
                            sideEffectChannel.trySend(DocumentSideEffect.ShowCtaLoading)
                        }
                        is DocumentViewModelHelper.State.Failure -> {
                            sideEffectChannel.trySend(DocumentSideEffect.HideCtaLoading)
                            // Helper failures reuse the same Error state as resource failures but
                            // carry the helper's own error type.
                            mutableViewState.tryEmit(
                                IdDocumentScanGuidelinesViewState.Error(
                                    state.failureViewData,
                                    state.documentErrorType
                                )
                            )
                        }
                        is DocumentViewModelHelper.State.PermissionRequestPending -> {
                            // Loading is hidden first, so the view receives the hide before the
                            // permission request on the channel.
                            sideEffectChannel.trySend(DocumentSideEffect.HideCtaLoading)
                            sideEffectChannel.trySend(DocumentSideEffect.RequestPermission(state.permission))
                        }
                        else -> {
                            // no-op
                        }
                    }
                }
            }
        }

    /**
     * Each call launches a new load and emits its own result.
     */
    fun start() {
        viewModelScope.launch {
            // On Error the Error view state is emitted, so the screen shows the failure.
            val documentResult = resourceRepository.getDocumentResource()
            when (documentResult) {
                is Either.Left -> {
                    onResourceError(documentResult.value)
                }
                is Either.Right -> {
                    onResourceLoaded(documentResult.value)
                }
            }
        }
    }

    private fun handleNavigation(event: NavigationEvent) {
        this.sendCoordinatorEvent(event)
    }

    /**
     * Document data is passed to the helper before Ready is emitted. That way, view events from
     * the ready screen reach a helper that already has the document type and country code.
     */
    private fun onResourceLoaded(entity: IDocumentResourceEntity) {
        documentViewModelHelper.setDocumentData(entity.documentType, entity.countryIso3Code)

        val viewData = documentTypeToViewDataMapper.map(entity.documentType)
        mutableViewState.tryEmit(
            IdDocumentScanGuidelinesViewState.Ready(viewData)
        )
    }

    /**
     * Turns a repository error into screen failure data through two mappers. It is tagged
     * DOCUMENT_RESOURCE_CONFIGURATION to set it apart from failures reported by the helper.
     */
    private fun onResourceError(error: YotiDocsError) {
        mutableViewState.tryEmit(
            IdDocumentScanGuidelinesViewState.Error(
                YdsFailureToFailureViewDataMapper().map(ExceptionToFailureMapper().map(error)),
                DocumentErrorType.DOCUMENT_RESOURCE_CONFIGURATION
            )
        )
    }

    /**
     * Every view event goes to the helper. Its resulting states come back through the collector
     * started in the savedStateHandle setter.
     */
    fun onViewEvent(event: DocumentViewEvent) {
        documentViewModelHelper.handleViewEvent(event)
    }

    internal companion object {
        /**
         * Replay size for mutableViewState: only the latest view state is kept.
         */
        private const val PREVIOUS_VALUE_COUNT = 1
    }
}

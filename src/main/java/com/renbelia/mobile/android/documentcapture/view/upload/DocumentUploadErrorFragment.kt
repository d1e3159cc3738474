/*
 * Shows a document upload error screen, turns the user's taps into view events for
 * DocumentUploadErrorViewModel, and reacts to the two flows that view model exposes. Dependencies
 * are injected in onAttach. onViewCreated then builds the navigator from the NavController and
 * collects navigation events and side effects while the view is at least STARTED. Results from the
 * two dialogs this fragment shows come back through onPositiveButtonClick and
 * onNegativeButtonClick, which use each dialog's tag to tell them apart.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.commonui.DialogType
import com.renbelia.mobile.android.commonui.GenericMessageFragment
import com.renbelia.mobile.android.commonui.extension.hideLoading
import com.renbelia.mobile.android.documentcapture.id.component.DocumentCaptureHost
import com.renbelia.mobile.android.documentcapture.view.navigation.IUploadNavigator
import com.renbelia.mobile.android.documentcapture.view.navigation.IUploadNavigatorProvider
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorNavigationEvent.CancelFlow
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorNavigationEvent.NavigateBackToFirstScreen
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorNavigationEvent.NavigateBackToScan
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorNavigationEvent.NavigateToDoNotHaveDocumentError
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorNavigationEvent.NavigateToDoNotHaveDocumentsDialog
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorNavigationEvent.NavigateToResourceCreationError
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorSideEffect.HideLoading
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorSideEffect.ShowLoading
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorViewEvent.OnCancelResourceCreation
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorViewEvent.OnConfirmDoNotHaveDocument
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorViewEvent.OnEducationCardCtaClicked
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorViewEvent.OnNavigateBack
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorViewEvent.OnPrimaryCtaClicked
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorViewEvent.OnSecondaryCtaClicked
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows a document upload error and forwards the user's actions to [DocumentUploadErrorViewModel].
 */
internal class DocumentUploadErrorFragment :
    GenericMessageFragment() {

    /**
     * The viewModels delegate reads this factory only when viewModel is first accessed, and that
     * access comes after onAttach has injected it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Produces the upload navigator for this fragment's NavController in onViewCreated.
     */
    @Inject
    lateinit var navigatorProvider: IUploadNavigatorProvider<IDocumentViewData>

    private val viewModel: DocumentUploadErrorViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in onViewCreated before event collection starts, so onNavigationEvent finds it set.
     */
    private lateinit var navigator: IUploadNavigator

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any
        // base-class attach logic runs.
        DocumentCaptureHost.getInstance().getFeatureComponent().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findNavController needs the fragment to be hosted in a navigation graph, which holds
        // once the view exists.
        navigator = navigatorProvider.getNavigator(findNavController())

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // no navigation or dialog is triggered while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because a collect call suspends, and a
                // second collect in the same coroutine would never start.
                launch {
                    viewModel.navigationEvents.collect(::onNavigationEvent)
                }
                launch {
                    viewModel.sideEffects.collect(::onSideEffect)
                }
            }
        }
    }

    private fun onSideEffect(sideEffect: DocumentUploadErrorSideEffect) {
        // Loading state is shown on the primary action button, for example while the retry that
        // OnPrimaryCtaClicked starts is running.
        binding.actionButton.let {
            when (sideEffect) {
                ShowLoading -> it.showLoading()
                HideLoading -> it.hideLoading()
            }
        }
    }

    private fun onNavigationEvent(navigationEvent: DocumentUploadErrorNavigationEvent) {
        when (navigationEvent) {
            NavigateBackToFirstScreen -> {
                navigator.navigateBackToFirstScreen()
            }
            is NavigateToDoNotHaveDocumentsDialog -> {
                with(navigationEvent.dialogViewData) {
                    // The tag routes the positive button to OnConfirmDoNotHaveDocument in
                    // onPositiveButtonClick.
                    showDialog(
                        title = textId,
                        positiveLabel = positiveButtonId,
                        negativeLabel = negativeButtonId,
                        dialogType = DialogType.DESTRUCTIVE_POSITIVE,
                        dialogTag = DO_NOT_HAVE_DOCUMENT_DIALOG_TAG
                    )
                }
            }
            is NavigateToDoNotHaveDocumentError -> {
                val dialogViewData = navigationEvent.failureViewData

                showFailure(failureViewData = dialogViewData)
            }
            is NavigateToResourceCreationError -> {
                val dialogViewData = navigationEvent.failureViewData

                // With this tag, positive repeats the primary action and negative sends
                // OnCancelResourceCreation.
                showFailure(
                    failureViewData = dialogViewData,
                    dialogTag = RESOURCE_CREATION_ERROR_DIALOG_TAG
                )
            }
            NavigateBackToScan -> {
                navigator.navigateBackToScan()
            }
            CancelFlow -> {
                cancelFlow()
            }
        }
    }

    override fun navigateBack() {
        // Back is not handled locally; the view model decides which navigation event, if any,
        // follows.
        viewModel.handleViewEvent(OnNavigateBack)
    }

    override fun onEducationCardActionButtonClicked() {
        super.onEducationCardActionButtonClicked()
        viewModel.handleViewEvent(OnEducationCardCtaClicked)
    }

    override fun onPositiveButtonClick(dialogTag: String) {
        when (dialogTag) {
            DO_NOT_HAVE_DOCUMENT_DIALOG_TAG -> viewModel.handleViewEvent(OnConfirmDoNotHaveDocument)
            // Confirming the resource creation error re-runs the same path as tapping the action
            // button, including reading the screen arguments.
            RESOURCE_CREATION_ERROR_DIALOG_TAG -> onActionButtonClicked()
        }
    }

    override fun onNegativeButtonClick(dialogTag: String) {
        when (dialogTag) {
            RESOURCE_CREATION_ERROR_DIALOG_TAG -> viewModel.handleViewEvent(OnCancelResourceCreation)
            // Declining the do-not-have-document dialog sends no event, so the user stays on this
            // screen.
            DO_NOT_HAVE_DOCUMENT_DIALOG_TAG -> { }
        }
    }

    override fun onActionButtonClicked() {
        super.onActionButtonClicked()
        // The cast assumes the screen was opened with DocumentUploadErrorFragmentArgs; any other
        // customArgs type throws ClassCastException here.
        val args = navArguments.customArgs as DocumentUploadErrorFragmentArgs
        // The country code and document type from the arguments go with the event.
        viewModel.handleViewEvent(OnPrimaryCtaClicked(args.countryIso3Code, args.documentType))
    }

    override fun onSecondaryActionButtonClicked() {
        super.onSecondaryActionButtonClicked()
        viewModel.handleViewEvent(OnSecondaryCtaClicked)
    }

    /**
     * These tags link each shown dialog to its button callbacks, so a tag that does not match any
     * branch there is ignored.
     */
    companion object {
        private const val DO_NOT_HAVE_DOCUMENT_DIALOG_TAG = "DO_NOT_HAVE_DOCUMENT_DIALOG_TAG"
        private const val RESOURCE_CREATION_ERROR_DIALOG_TAG = "RESOURCE_CREATION_ERROR_DIALOG_TAG"
    }
}

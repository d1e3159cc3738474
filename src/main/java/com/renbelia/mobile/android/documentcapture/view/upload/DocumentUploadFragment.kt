/*
 * Starts the upload of the document in its arguments and follows the view model's upload state.
 * Progress is shown as a percentage. On success the activity finishes with RESULT_OK. On failure
 * it opens a generic message screen, whose custom arguments carry this document's country code and
 * type.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.commonui.GenericMessageArguments
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.yotisdkcore.core.view.upload.UploadViewEvent
import kotlin.math.roundToInt

/**
 * Sends the document the scan handed on, showing the share sent. A sent document ends the
 * capture as done; a failed upload opens the upload error screen for the same document.
 */
class DocumentUploadFragment : Fragment(R.layout.yds_fragment_document_upload) {

    /**
     * Built with the activity's default factory, but scoped to this fragment.
     */
    internal val viewModel: DocumentUploadViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Parsed again on each read; requireArguments throws if the fragment has no arguments.
     */
    private val args: DocumentUploadFragmentArgs
        get() = DocumentUploadFragmentArgs.fromBundle(requireArguments())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressText = view.findViewById<TextView>(R.id.uploadProgressText)
        viewModel.uploadState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DocumentUploadViewModel.UploadState.Uploading ->
                    progressText.text = getString(R.string.yds_upload_in_progress, (state.progress * 100).roundToInt())
                DocumentUploadViewModel.UploadState.Uploaded -> requireActivity().run {
                    // The result is set before finish, so the calling activity receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is DocumentUploadViewModel.UploadState.Failed -> {
                    val document = args.uploadableDocumentViewData
                    findNavController().navigate(
                        DocumentUploadFragmentDirections.actionToDocumentUploadErrorFragment().actionId,
                        GenericMessageArguments(
                            titleRes = R.string.yds_upload_error_header,
                            descriptionRes = R.string.yds_upload_error_description,
                            actionButtonRes = R.string.yds_retry,
                            secondaryActionButtonRes = R.string.yds_document_selection_dont_have_document,
                            customArgs = DocumentUploadErrorFragmentArgs(document.getCountryIso3Code(), document.getDocumentType())
                        ).toBundle()
                    )
                }
            }
        }
        // Starts only when the fragment has no saved state. After a recreation the view model
        // keeps its state, and LiveData hands the latest state to the new observer.
        if (savedInstanceState == null) {
            viewModel.handleViewEvent(UploadViewEvent.Upload(args.uploadableDocumentViewData))
        }
    }
}

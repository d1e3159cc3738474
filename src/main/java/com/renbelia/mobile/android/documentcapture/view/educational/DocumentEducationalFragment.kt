/*
 * Renders the educational page from the view model's state, and turns its two buttons and the
 * camera permission result into view events. The bundle's arguments start the view model, which
 * ignores the same arguments a second time, so recreating the view does not reset the page. Side
 * effects and navigation arrive as nullable one-shot values: the fragment skips null, acts on the
 * rest, and clears each through the view model.
 */
package com.renbelia.mobile.android.documentcapture.view.educational

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.view.DocumentSideEffect
import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent

/**
 * The educational page of the document chosen on the selection: which document to scan (and from
 * which issue date), the scan's start, asked for the camera first if needed, and the "do not own
 * one" option back to the selection.
 */
class DocumentEducationalFragment : Fragment(R.layout.yds_fragment_document_educational) {

    /**
     * The factory comes from the activity, but the store is this fragment's own, so each instance
     * of the screen gets its own view model.
     */
    internal val viewModel: DocumentEducationalViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Registered as the fragment is constructed, as the Activity Result API requires before it
     * starts; a denial also reports whether the system suggests showing a rationale.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.handleViewEvent(
            if (granted) DocumentViewEvent.CameraPermissionGranted
            else DocumentViewEvent.CameraPermissionsDenied(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no bundle, or no parcel under the key, the view model stays in its Loading state.
        arguments?.let { DocumentEducationalArguments.fromBundle(it) }?.let(viewModel::start)
        val title = view.findViewById<TextView>(R.id.textViewEducationalTitle)
        val message = view.findViewById<TextView>(R.id.textViewEducationalMessage)
        val startScan = view.findViewById<Button>(R.id.educationalStartScanButton)
        val doNotOwn = view.findViewById<Button>(R.id.educationalDoNotOwnButton)
        // Plain listeners: the shared click listeners of this package also reach the phone app's screens.
        startScan.setOnClickListener { viewModel.handleViewEvent(DocumentEducationalViewEvent.OnStartScanCtaClicked) }
        doNotOwn.setOnClickListener { viewModel.handleViewEvent(DocumentViewEvent.DoNotHaveDocument) }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DocumentEducationalViewState.Loading -> {
                    title.text = null
                    doNotOwn.visibility = if (state.showDoNotHaveDocuments) View.VISIBLE else View.GONE
                }
                is DocumentEducationalViewState.Success -> {
                    title.text = state.viewData.header.getText(requireContext())
                    message.text = state.viewData.issueDateHeader?.getText(requireContext())
                    // Hidden when the document has no issue-date header, so the empty line takes
                    // no space.
                    message.visibility = if (state.viewData.issueDateHeader != null) View.VISIBLE else View.GONE
                    doNotOwn.setText(state.viewData.otherDocuments.labelId)
                    doNotOwn.visibility = if (state.isDoNotHaveDocumentOptionVisible) View.VISIBLE else View.GONE
                }
                is DocumentEducationalViewState.Error -> title.setText(state.failureViewData.headerRes)
            }
        }
        viewModel.sideEffect.observe(viewLifecycleOwner) { effect ->
            effect ?: return@observe
            // Handed back first: handling one may hand out the next.
            viewModel.sideEffectHandled()
            // The system dialog opens only when the camera is not yet granted; otherwise the flow
            // goes on as if the dialog had granted it.
            when (effect) {
                is DocumentSideEffect.RequestPermission ->
                    if (isCameraPermissionNeeded()) cameraPermission.launch(Manifest.permission.CAMERA)
                    else viewModel.handleViewEvent(DocumentViewEvent.CameraPermissionGranted)
                // Disabled while the view model creates the document resource, so a second tap
                // cannot start another creation.
                DocumentSideEffect.ShowCtaLoading -> startScan.isEnabled = false
                DocumentSideEffect.HideCtaLoading -> startScan.isEnabled = true
            }
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            when (event ?: return@observe) {
                // navigateUp returns false when the graph has no screen to go back to, so the
                // activity is finished instead.
                DocumentEducationalViewModel.NavigationEvent.Back ->
                    if (!findNavController().navigateUp()) requireActivity().finish()
                DocumentEducationalViewModel.NavigationEvent.Scan -> findNavController().navigate(R.id.id_scan_fragment)
            }
            // Cleared after navigating, so a recreated view observing again does not navigate a
            // second time.
            viewModel.navigationHandled()
        }
    }

    /**
     * Checked each time the request arrives, since the grant can change while the screen is open.
     */
    private fun isCameraPermissionNeeded(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
}

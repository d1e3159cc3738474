/*
 * Hosts the document scan. On each start it asks the view model to check the camera permission,
 * then reacts to three LiveData streams. Scan state puts the scanner, a page review or a failure
 * screen in the container. A NextScreen navigation event opens the upload with the scan
 * configuration and its result. A permission event launches the system camera request, and a
 * refusal navigates up out of the scan.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.component.DocumentCaptureHost
import com.renbelia.mobile.android.documentcapture.id.scan.ScanDocumentFactory
import com.renbelia.mobile.android.documentcapture.id.view.upload.IdDocumentUploadViewData
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadFragmentArgs
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData

/**
 * The scan of the chosen document: once the camera may be used, the scanner of the resource's
 * configuration fills the screen; a scan that stops leaves the failure it stopped with, and an exit
 * out of the capture.
 */
class DocumentScanFragment : Fragment(R.layout.yds_document_scan_fragment) {

    internal lateinit var scanDocumentFactory: ScanDocumentFactory

    /**
     * Scoped to this fragment but built with the activity's default factory. The review child
     * reaches it through its parent.
     */
    internal val viewModel: DocumentScanViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Registered as a property initializer, before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.postEvent(DocumentScanViewModel.ViewEvent.CameraPermissionGranted)
        else findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DocumentCaptureHost.get().getFeatureComponent().injectDocumentScanFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = view.findViewById<FrameLayout>(R.id.frameLayoutScanContainer)
        // Every emitted state re-runs its branch. A repeated Scanning state builds and installs a
        // new scanner in place of the old one.
        viewModel.scanStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ScanState.Scanning -> startScanner(state.configuration)
                is ScanState.Failure -> {
                    // The container is cleared so the failure text replaces whatever scanner or
                    // review was there. Only the failure's header text is shown.
                    container.removeAllViews()
                    container.addView(TextView(requireContext()).apply { setText(state.failureViewData.headerRes) })
                    // the app bar's exit ends the capture; the step tracker reads the status the scan recorded
                    view.findViewById<FrameLayout>(R.id.appBar).apply {
                        // The app bar's own children are removed, leaving the exit button as its
                        // only content.
                        removeAllViews()
                        addView(Button(requireContext()).apply {
                            id = R.id.scanFailureExitButton
                            setText(R.string.yds_common_exit)
                            // finish closes the whole activity, ending the capture rather than
                            // stepping back in navigation.
                            setOnClickListener { requireActivity().finish() }
                        })
                    }
                }
                is ScanState.ReviewScreen -> {
                    // the captured page's review takes the scanner's place
                    container.removeAllViews()
                    // commitNow installs the review synchronously, so the container holds it
                    // before the next state arrives.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.frameLayoutScanContainer, DocumentPageReviewFragment.newInstance(state.pageReviewViewData))
                        .commitNow()
                }
                else -> Unit
            }
        }
        // the reviewed pages go on to their upload
        viewModel.navigationEventLiveData.observe(viewLifecycleOwner) { event ->
            if (event is DocumentScanViewModel.NavigationEvent.NextScreen) {
                // Cleared before navigating. LiveData replays its last value to a new observer, so
                // a recreated view would otherwise navigate again.
                viewModel.navigationEventLiveData.value = null
                findNavController().navigate(
                    R.id.idNavDocumentUploadFragment,
                    DocumentUploadFragmentArgs(IdDocumentUploadViewData(viewModel.scanConfiguration, event.data)).toBundle()
                )
            }
        }
        viewModel.permissionEventLiveData.observe(viewLifecycleOwner) { event ->
            if (event == DocumentScanViewModel.PermissionEvent.RequestCameraPermission) {
                // Cleared for the same reason, so the request is not launched again when the view
                // is recreated.
                viewModel.permissionEventLiveData.value = null
                cameraPermission.launch(Manifest.permission.CAMERA)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A lambda is passed, so the view model reads the live permission state whenever it calls
        // it rather than a value captured here.
        viewModel.postEvent(DocumentScanViewModel.ViewEvent.ViewStarted {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        })
    }

    /** The scanner takes the screen; one that stops as it starts stops the scan. */
    private fun startScanner(configuration: IdScanConfigurationViewData) {
        // The scan document is cast to Fragment outside the try, so a ClassCastException here is
        // not reported as a capture error.
        val scanner = scanDocumentFactory.createScanDocument(
            DocumentScanDetailedConfig(configuration.documentConfig), configuration, R.layout.yds_document_scan_fragment,
            MetaData.ImageFormat.JPEG
        ) as Fragment
        try {
            // commitNow runs the scanner's start-up synchronously, so a RuntimeException it throws
            // while starting is caught here and posted as CaptureError.
            childFragmentManager.beginTransaction().replace(R.id.frameLayoutScanContainer, scanner).commitNow()
        } catch (exception: RuntimeException) {
            viewModel.postEvent(DocumentScanViewModel.ViewEvent.CaptureError(exception))
        }
    }
}

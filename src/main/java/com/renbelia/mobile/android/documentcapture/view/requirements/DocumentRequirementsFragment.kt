/*
 * Builds the requirements screen in code inside successView and carries out the navigation events
 * of a view model shared through the activity's factory. Button clicks go to listener classes that
 * hold this fragment. The camera permission result comes back to the view model as a view event,
 * and the view model answers with navigation events. Each event is acknowledged with
 * navigationHandled once it has been acted on.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper

/**
 * The requirements of the document chosen on the selection (or of the session's fixed document):
 * the user starts its scan, asked for the camera first if needed, or goes back for another one.
 */
class DocumentRequirementsFragment : Fragment(R.layout.yds_fragment_document_requirements) {

    /**
     * Built with the activity's default factory, but scoped to this fragment.
     */
    internal val viewModel: DocumentRequirementsViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Registered as a property initialiser so that it exists before the fragment starts, as the
     * Activity Result API requires. A denial also passes whether the system would now show a
     * rationale for the camera.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.handleViewEvent(
            if (granted) DocumentViewEvent.CameraPermissionGranted
            else DocumentViewEvent.CameraPermissionsDenied(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
        )
    }

    /**
     * Checks the grant on each call, so it sees a permission the user changed in the system
     * settings.
     */
    fun isCameraPermissionNeeded(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, args is null: the view model's document is left untouched and the
        // title shows no text.
        val args = arguments?.let { DocumentRequirementsFragmentArgs.fromBundle(it) }
        // The view model's document is set only when both the document and the country code
        // arrive. It becomes a pair of the ISO3 code and the document type mapped to its entity.
        args?.documentViewData?.let { document ->
            args.countryIso3Code?.let { viewModel.document = it to DocumentTypeViewDataToEntityMapper().map(document.documentType) }
        }
        view.findViewById<FrameLayout>(R.id.successView).addView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = args?.documentViewData?.documentType?.name })
            addView(Button(context).apply {
                setText(R.string.yds_document_requirements_start_scan)
                // The start, guidelines and incorrect-document buttons each hand this fragment to
                // their own listener class rather than calling the view model inline.
                setOnClickListener(StartScanClickListener(this@DocumentRequirementsFragment))
            })
            addView(Button(context).apply {
                id = R.id.requirementsGuidelinesButton
                setText(R.string.yds_document_requirements_see_guidelines)
                setOnClickListener(GuidelinesClickListener(this@DocumentRequirementsFragment))
            })
            addView(Button(context).apply {
                setText(R.string.yds_document_requirements_incorrect_document)
                setOnClickListener(ViewClickListener(this@DocumentRequirementsFragment))
            })
        })
        // A null event returns before navigationHandled is called.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            when (event ?: return@observe) {
                // navigateUp fails when nothing sits below this screen on the back stack, such as
                // when it is the capture's first screen. The activity is then finished.
                DocumentRequirementsViewModel.NavigationEvent.Back ->
                    if (!findNavController().navigateUp()) requireActivity().finish()
                DocumentRequirementsViewModel.NavigationEvent.RequestCameraPermission ->
                    cameraPermission.launch(Manifest.permission.CAMERA)
                DocumentRequirementsViewModel.NavigationEvent.Scan -> findNavController().navigate(R.id.id_scan_fragment)
                DocumentRequirementsViewModel.NavigationEvent.Guidelines ->
                    findNavController().navigate(R.id.idNavIdDocumentScanGuidelinesFragment)
            }
            // LiveData hands its latest value to every new observer. Without this acknowledgement,
            // a recreated view would run the same navigation again.
            viewModel.navigationHandled()
        }
    }
}

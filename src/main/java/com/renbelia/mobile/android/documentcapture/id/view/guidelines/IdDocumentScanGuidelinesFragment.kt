/*
 * Shows the guidelines screen that comes before an ID document scan. It renders the view model's
 * Ready or Error state as an image or video guide, sends button and dialog clicks back as view
 * events, and runs the camera permission request when a side effect asks for it. Dependencies are
 * injected in onAttach. onViewCreated then creates the view model, binds the coordinator, starts
 * the view model and collects its state and side-effect flows. bindContent sets videoPlaying, and
 * onResume reads it to restart playback.
 */
package com.renbelia.mobile.android.documentcapture.id.view.guidelines

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.commons.navigation.CoordinatorProvider
import com.renbelia.mobile.android.commons.navigation.bindLifecycleStateChanges
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.MediaResource
import com.renbelia.mobile.android.commonui.ScrollShadowController
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory
import com.renbelia.mobile.android.commonui.extension.hasCameraPermission
import com.renbelia.mobile.android.commonui.extension.hideLoading
import com.renbelia.mobile.android.commonui.extension.viewBinding
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.component.DocumentCaptureHost
import com.renbelia.mobile.android.documentcapture.id.databinding.YdsFragmentIdDocumentScanGuidelinesBinding
import com.renbelia.mobile.android.documentcapture.view.DocumentDialogActionHelper
import com.renbelia.mobile.android.documentcapture.view.DocumentSideEffect
import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentNavigationCoordinatorHelper
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class IdDocumentScanGuidelinesFragment :
    BaseFragment(
        R.layout.yds_fragment_id_document_scan_guidelines_content
    ),
    CoordinatorProvider {

    /**
     * Filled in by the inject call in onAttach, so it is ready before onViewCreated reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory<IdDocumentScanGuidelinesViewModel>

    @Inject
    override lateinit var coordinator: DocumentNavigationCoordinatorHelper

    @Inject
    lateinit var documentDialogActionHelper: DocumentDialogActionHelper

    /**
     * Built from requireView(), so the first access has to happen while the fragment has a view.
     */
    internal val binding by viewBinding {
        YdsFragmentIdDocumentScanGuidelinesBinding.bind(requireView())
    }

    private lateinit var viewModel: IdDocumentScanGuidelinesViewModel

    /**
     * Set to true only when bindContent has bound VIDEO media. Until the first Ready state it
     * stays false, so onResume does not start the video.
     */
    private var videoPlaying = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here fills every lateinit field before onViewCreated uses them. Reading one of
        // them earlier throws UninitializedPropertyAccessException.
        DocumentCaptureHost.getInstance().getFeatureComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = viewModelFactory.createViewModel(this, this)
        with(binding) {
            configureAppBar(appBar, NavigationIcon.BACK_BLUE)
            ScrollShadowController(
                scrollView,
                ctaShadow
            ).attachScrollShadow()
            // The permission check runs at click time, so the event carries whether the camera
            // permission is granted at that moment.
            buttonAction.setOnClickListener {
                viewModel.onViewEvent(
                    DocumentViewEvent.HonouredButtonPressed(
                        shouldRequestCameraPermission()
                    )
                )
            }
            // Adds the navigation-bar inset as bottom padding so the button is not drawn under the
            // system navigation bar.
            buttonAction.applyInsetter {
                type(navigationBars = true) {
                    padding(bottom = true)
                }
            }
        }
        coordinator.bind(this, 0)
        viewModel.start()
        bindLifecycleStateChanges(this, viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again when it returns.
            // Each collector runs in its own child coroutine, so neither flow blocks the other.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.viewState.collect(::handleViewState) }
                launch { viewModel.sideEffects.collect(::handleSideEffect) }
            }
        }
    }

    private fun handleViewState(state: IdDocumentScanGuidelinesViewState) {
        // Handles both the Ready and Error states. An Error passes the error type's enum name as a
        // string.
        when (state) {
            is IdDocumentScanGuidelinesViewState.Ready -> bindContent(state.viewData)
            is IdDocumentScanGuidelinesViewState.Error -> showFailure(state.failureViewData, state.documentErrorType.name)
        }
    }

    private fun bindContent(content: IdDocumentScanGuidelinesViewData) {
        with(binding) {
            title.setText(getString(content.titleResId))
            // Both Boolean cases are covered, so hidden guidance uses GONE and takes up no layout
            // space.
            val visibilityForDocumentInFrame = when (content.showDocumentInFrameGuidance) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            iconDocumentInFrame.visibility = visibilityForDocumentInFrame
            textDocumentInFrame.visibility = visibilityForDocumentInFrame
            // The assistance card is shown for every Ready state.
            educationCardAssistance.visibility = View.VISIBLE
            val mediaModel = content.mediaResource
            val mediaId = mediaModel.resourceId
            when (mediaModel.type) {
                MediaResource.MediaType.IMAGE -> {
                    guidanceImage.setImageResource(mediaId)
                    guidanceImage.visibility = View.VISIBLE
                    guidanceVideoCardView.visibility = View.GONE
                }

                MediaResource.MediaType.VIDEO -> {
                    with(guidanceVideoView) {
                        // VideoView is a SurfaceView, and a non-null background is drawn over the
                        // video surface and would hide the picture.
                        background = null
                        setVideoURI(
                            Uri.parse(
                                "android.resource://${requireActivity().packageName}/${mediaId}"
                            )
                        )
                        setOnPreparedListener(
                            VideoPreparedListener(
                                videoView = this,
                                fragment = this@IdDocumentScanGuidelinesFragment
                            )
                        )
                        setOnErrorListener(
                            VideoErrorListener(
                                fragment = this@IdDocumentScanGuidelinesFragment
                            )
                        )
                        // With AUDIOFOCUS_NONE, the VideoView does not request audio focus, so
                        // audio from other apps keeps playing.
                        setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
                    }
                }
            }
            videoPlaying = mediaModel.type == MediaResource.MediaType.VIDEO
        }
    }

    /**
     * registerForActivityResult has to be called before the fragment is STARTED, which is why the
     * launcher is created as a property initializer.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        val event = if (isGranted) {
            DocumentViewEvent.CameraPermissionGranted
        } else {
            // After a denial, the rationale flag is false when the user has chosen not to be asked
            // again. This lets the view model tell that case apart from a plain denial.
            DocumentViewEvent.CameraPermissionsDenied(
                shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            )
        }
        viewModel.onViewEvent(event)
    }

    private fun handleSideEffect(effect: DocumentSideEffect) {
        when (effect) {
            is DocumentSideEffect.RequestPermission -> permissionLauncher.launch(effect.permission)
            // The button is disabled while loading so repeated taps cannot send more events.
            DocumentSideEffect.ShowCtaLoading -> with(binding.buttonAction) {
                isEnabled = false
                showLoading()
            }

            // Turns the button back on and removes its loading indicator, undoing ShowCtaLoading.
            DocumentSideEffect.HideCtaLoading -> with(binding.buttonAction) {
                isEnabled = true
                hideLoading()
            }
        }
    }

    /**
     * This runs after onViewCreated each time a view is created, so these card colours replace any
     * that were restored from saved state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        with(binding.educationCardAssistance) {
            val greyLight = ContextCompat.getColor(
                requireContext(),
                R.color.yds_grey_lightest
            )
            setStrokeColor(greyLight)
            setCardBackgroundColor(greyLight)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a bound video is restarted here. Image guidance needs nothing on resume.
        if (videoPlaying) {
            binding.guidanceVideoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // pause keeps the player prepared, so start() in onResume continues playback.
        binding.guidanceVideoView.pause()
    }

    /**
     * The helper maps the dialog tag and which button was pressed to a view event. The permission
     * need is worked out at click time, as it is for the main button.
     */
    override fun onPositiveButtonClick(dialogTag: String) {
        viewModel.onViewEvent(
            documentDialogActionHelper.getViewEvent(
                DocumentDialogActionHelper.Action(
                    dialogTag = dialogTag,
                    isPositiveButton = true,
                    requestCameraPermission = shouldRequestCameraPermission()
                )
            )
        )
    }

    /**
     * The same mapping as the positive button, but with isPositiveButton set to false.
     */
    override fun onNegativeButtonClick(dialogTag: String) {
        viewModel.onViewEvent(
            documentDialogActionHelper.getViewEvent(
                DocumentDialogActionHelper.Action(
                    dialogTag = dialogTag,
                    isPositiveButton = false,
                    requestCameraPermission = shouldRequestCameraPermission()
                )
            )
        )
    }

    // Permission is only requested when the flow needs the camera and it has not been granted yet
    private fun shouldRequestCameraPermission() =
        coordinator.isCameraPermissionRequired && !hasCameraPermission()
}

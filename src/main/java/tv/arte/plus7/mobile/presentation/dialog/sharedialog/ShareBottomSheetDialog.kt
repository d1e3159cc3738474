/*
 * Shows a share bottom sheet whose content is a Compose screen backed by a fragment-scoped view
 * model. After the view is created, the fragment collects the view model's actions while resumed
 * and turns each one into an image share chooser, a link share, an error dialog or a close, and
 * then dismisses the sheet. The screen is reported to the tracker on every resume and
 * configuration change. When dismissed inside the player activity, the player's fullscreen UI
 * flags are reapplied.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import android.app.Dialog
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog2.WarningDialogs
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.helpers.ShareUtils
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel.ShareAction
import app.tracking.ScreenTracker

class ShareBottomSheetDialog :
    HiltShareBottomSheetDialogBase() {

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_BottomSheetDialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The screen is reported again after a configuration change, as well as on each resume.
        ScreenTracker.trackScreen(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Customises the dialog built by the base class; if it has no window yet, the safe calls
        // skip the animation but the show listener is still set.
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(ShareBottomSheetShowListener())
            window?.attributes?.windowAnimations = R.style.BottomSheetDialogOverlayDialogAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it follows
        // the fragment's view rather than window attachment.
        return ComposeView(context = requireContext()).also { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                AppTheme {
                    ShareBottomSheetScreen(viewModel)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only a PlayerActivity host gets its fullscreen flags restored; any other host is left as
        // it is.
        super.onDismiss(dialog)
        (activity as? PlayerActivity)?.applyFullscreenUiFlags()
    }

    override fun onResume() {
        super.onResume()

        ScreenTracker.trackScreen(this)
    }

    /**
     * Lazily created and scoped to this fragment; the Compose screen and the action collector
     * below share this one instance.
     */
    val viewModel: ShareDialogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so this block handles
            // actions only while the sheet is resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.actions.collect { action ->
                    when (action) {
                        ShareAction.Dismiss -> {
                            dismiss()
                        }
                        is ShareAction.Image -> {
                            val context = requireContext()
                            // The read grant flag and a clip holding the same URI let the app
                            // chosen in the chooser read the shared file.
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                putExtra(Intent.EXTRA_STREAM, action.fileUri)
                                type = action.mimeType
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                clipData = ClipData.newRawUri(null, action.fileUri)
                            }
                            try {
                                ContextCompat.startActivity(context, Intent.createChooser(intent, null), null)
                            } catch (e: Exception) {
                                Logger.error(e, "share intent: cannot start intent chooser.")
                            }
                        }
                        ShareAction.Error -> {
                            // The message dialog is attached to the activity so it can stay
                            // visible after this sheet is dismissed.
                            WarningDialogs.showMessageDialog(
                                context = requireActivity(),
                                title = getString(R.string.share_last_frame_error_title),
                                message = getString(R.string.share_last_frame_error_message),
                                false
                            )
                            dismiss()
                        }
                        is ShareAction.Link -> {
                            // The program id is passed as the campaign value for the shared URL.
                            ShareUtils.shareUrl(
                                context = requireContext(),
                                url = action.programUrl,
                                campaign = action.programId
                            )
                        }
                    }
                    // Every action, whichever branch it took, ends here, so the sheet always
                    // closes after handling one.
                    dismiss()
                }
            }
        }
    }

}

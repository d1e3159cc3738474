/*
 * A bottom-sheet base that binds a listener chosen by the subclass from the parent fragment on
 * attach and clears it on detach. It reports the screen to ScreenTracker on each resume and each
 * configuration change. When dismissed inside PlayerActivity, it re-applies that activity's
 * fullscreen flags.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.tracking.ScreenTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.AppLogger
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareBottomSheetShowListener
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity

abstract class AudioSelectionDialog<LISTENER> : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A ClassCastException thrown by the subclass's cast is only logged, so the sheet
            // still opens, just without a listener.
            attachListener(parentFragment)
        } catch (ex: ClassCastException) {
            AppLogger.instance.warn(
                ex,
                "onAttach: parent fragment does not implement AudioSelectionListener",
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(ShareBottomSheetShowListener())
        
        return dialog
    }

    /**
     * Declared final so that subclasses cannot skip the tracking call.
     */
    final override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(this)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        
        ScreenTracker.trackScreen(this)
    }

    abstract fun attachListener(fragment: Fragment?)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (activity as? PlayerActivity)?.applyFullscreenUiFlags()
    }

    override fun onDetach() {
        super.onDetach()
        
        // Passing null lets the subclass drop its reference to the parent fragment once detached.
        attachListener(null)
    }
}

package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import tv.arte.plus7.core.model.player.PlayerConfigWarning
import tv.arte.plus7.core.ui.playback.AgeDialogType

/** The OK button of a message dialog: it closes the dialog. */
internal class AlertClickListener(
    private val context: Context,
    private val cancelable: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

/**
 * The agree button of a playback warning: the warning counts as shown, and playback is asked for
 * again, which shows the next open warning or starts the program.
 */
internal class ContinueAction(
    private val openWarnings: MutableList<PlayerConfigWarning>,
    private val playbackAction: () -> Any?,
    private val currentWarning: PlayerConfigWarning,
    private val shownWarnings: LinkedHashSet<String>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        currentWarning.code?.let { shownWarnings.add(it) }
        openWarnings.remove(currentWarning)
        dialog?.dismiss()
        playbackAction.invoke()
    }
}

/** The ignore button of a playback warning: the program is not played. */
internal class IgnoreAction(
    private val openWarnings: MutableList<PlayerConfigWarning>,
    private val profileAction: () -> Any?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        profileAction.invoke()
    }
}

/** The back key on a playback warning closes it like the ignore button. */
internal class RecheckAction(
    private val playbackAction: () -> Any?,
    private val profileAction: () -> Any?,
    private val context: Context,
    private val openWarnings: MutableList<PlayerConfigWarning>,
    private val shownWarnings: LinkedHashSet<String>,
    private val dialogType: AgeDialogType,
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) {
            dialog?.dismiss()
            profileAction.invoke()
        }
        return true
    }
}

/** The ignore button of a player error: the program is not played. */
internal class ProceedAction(
    private val profileAction: () -> Any?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        profileAction.invoke()
    }
}

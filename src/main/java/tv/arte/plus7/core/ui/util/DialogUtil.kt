package tv.arte.plus7.core.ui.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows dialogs over a screen, at most one under each tag. */
object DialogUtil {

    /** Shows [dialog] under [tag], replacing the one shown under it before; back closes it. */
    fun showDialog(fragmentManager: FragmentManager, dialog: DialogFragment, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag(tag)?.let(transaction::remove)
        transaction.addToBackStack(null)
        dialog.show(transaction, tag)
    }
}

/** Shows [dialog] under [tag], as [DialogUtil.showDialog] does. */
fun showDialog(fragmentManager: FragmentManager, dialog: DialogFragment, tag: String) =
    DialogUtil.showDialog(fragmentManager, dialog, tag)

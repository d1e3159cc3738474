package dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.rows.myArte.MyArteButton

/**
 * Asks the user to confirm a button of the personal page (the button comes under
 * "MY_ARTE_BUTTON_EXTRA"); on confirmation the page showing it ([Listener]) acts on the button.
 */
class MyArteConfirmationFragment : GuidedStepSupportFragment() {

    /** The page that acts on a confirmed button. */
    interface Listener {
        fun handleButtonClick(button: MyArteButton)
    }

    private val button: MyArteButton?
        get() = arguments?.getSerializable("MY_ARTE_BUTTON_EXTRA") as? MyArteButton

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(
            getString(
                when (button) {
                    MyArteButton.FAVOURITE_EDIT, MyArteButton.DELETE_FAVOURITES -> R.string.myarte_clear_favourites_title
                    MyArteButton.LAST_VIEWED_EDIT, MyArteButton.DELETE_LASTVIEWED -> R.string.myarte_clear_lastviewed_title
                    else -> R.string.logout
                }
            ),
            null, null, null
        )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(GuidedAction.Builder(requireContext()).id(GuidedAction.ACTION_ID_OK).title(android.R.string.ok).build())
        actions.add(GuidedAction.Builder(requireContext()).id(GuidedAction.ACTION_ID_CANCEL).title(android.R.string.cancel).build())
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        val confirmed = button.takeIf { action.id == GuidedAction.ACTION_ID_OK }
        val listener = findListener(parentFragmentManager)
        finishGuidedStepSupportFragments()
        if (confirmed != null) listener?.handleButtonClick(confirmed)
    }

    /** The shown page (searched through the nested fragment managers) that acts on the buttons. */
    private fun findListener(manager: FragmentManager): Listener? {
        for (fragment: Fragment in manager.fragments) {
            if (fragment === this) continue
            if (fragment is Listener) return fragment
            findListener(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}

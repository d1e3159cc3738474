/*
 * A leanback guided step whose title comes from the button stored in its arguments and whose
 * actions are OK and Cancel. A click on OK searches the activity's fragments depth-first for the
 * first MyVideosFragmentTv and hands it the button. Either click then closes the guided steps.
 */
package myarte

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import tv.arte.plus7.compose.myvideos.MyVideosFragmentTv
import tv.arte.plus7.leanback.presentation.rows.myArte.MyArteButton

/**
 * Asks to confirm the "my videos" action picked in the page's overlay menu (the button under
 * "MY_ARTE_BUTTON_EXTRA"); a confirmed action is carried out by the "my videos" page.
 */
class MyArteButtonStep : GuidedStepSupportFragment() {

    /**
     * Read from the arguments on each access; missing arguments, or a value that is not a
     * MyArteButton, make it throw.
     */
    private val button: MyArteButton
        get() = requireArguments().getSerializable("MY_ARTE_BUTTON_EXTRA") as MyArteButton

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(
            when (button) {
                MyArteButton.DELETE_FAVOURITES, MyArteButton.FAVOURITE_EDIT -> getString(tv.arte.plus7.R.string.app_favorites)
                MyArteButton.DELETE_LASTVIEWED, MyArteButton.LAST_VIEWED_EDIT -> getString(tv.arte.plus7.R.string.myarte_clear_lastviewed_title)
                MyArteButton.LOGOUT -> getString(tv.arte.plus7.R.string.logout)
                // These two have no string of their own: the enum constant's name is the title.
                MyArteButton.MANAGE_SUBSCRIPTIONS, MyArteButton.DELETE_ACCOUNT -> button.name
            },
            null, null, null
        )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // OK is listed first, then Cancel.
        actions += GuidedAction.Builder(requireContext()).id(GuidedAction.ACTION_ID_OK).title(android.R.string.ok).build()
        actions += GuidedAction.Builder(requireContext()).id(GuidedAction.ACTION_ID_CANCEL).title(android.R.string.cancel).build()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == GuidedAction.ACTION_ID_OK) {
            // If no such page is found, OK does nothing besides closing.
            myVideosPage(requireActivity().supportFragmentManager)?.onMyArteButtonAction(button)
        }
        finishGuidedStepSupportFragments()
    }

    /** The "my videos" page among the fragments of [manager] and their children. */
    private fun myVideosPage(manager: FragmentManager): MyVideosFragmentTv? =
        manager.fragments.firstNotNullOfOrNull { fragment: Fragment ->
            fragment as? MyVideosFragmentTv ?: myVideosPage(fragment.childFragmentManager)
        }
}

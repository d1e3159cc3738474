package listeners

import android.view.View
import androidx.fragment.app.Fragment
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationClickListener
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment

/**
 * A click listener of the app's screens; actionType picks the handler and the class [fragment] is
 * cast to. Only the age verification's retry after a failure (2) is used.
 */
class FragmentNavigationClickListener(val fragment: Fragment, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // Retry: a new session is loaded, as the start button does.
            2 -> AgeVerificationClickListener(fragment as AgeVerificationDialogFragment).onClick(v)
            else -> throw IllegalArgumentException("Unknown action type $actionType")
        }
    }
}

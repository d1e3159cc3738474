package listeners

import android.view.View
import androidx.fragment.app.Fragment
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment

/**
 * A click listener of the app's screens; actionType picks the handler and the class [fragment] is
 * cast to. Only the age verification's failure link (3) is used.
 */
class FragmentClickListener(val fragment: Fragment, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // The failure's link closes the age verification.
            3 -> (fragment as AgeVerificationDialogFragment).dismiss()
            else -> throw IllegalArgumentException("Unknown action type $actionType")
        }
    }
}

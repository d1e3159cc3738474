package tv.arte.plus7.leanback

import androidx.activity.OnBackPressedCallback

/**
 * BACK on the TV main activity: pops a screen shown over the main fragment, and leaves the app
 * when there is none.
 */
class MainBackPressedHandler(private val activity: MainActivity) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}

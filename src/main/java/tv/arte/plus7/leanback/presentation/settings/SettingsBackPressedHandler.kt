package tv.arte.plus7.leanback.presentation.settings

import androidx.activity.OnBackPressedCallback

/**
 * BACK on the TV settings screen: pops an opened settings step, and closes the screen when
 * there is none.
 */
class SettingsBackPressedHandler(private val activity: SettingsActivityTv) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}

package tv.arte.plus7.leanback

import androidx.activity.OnBackPressedCallback

/**
 * BACK on the TV player activity: pops a screen shown over the player, and closes the player when
 * there is none.
 */
class BackPressCallback(private val activity: PlayerActivityTv) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}

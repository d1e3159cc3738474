package tv.arte.plus7.leanback.presentation.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.settings.SettingsActivityTv

/**
 * Opens the TV screens that a page shown inside the main menu leads to.
 */
class DetailNavigator(private val activity: FragmentActivity) {

    /**
     * Opens the settings screen, sliding it in from the right; the settings screen, which hosts
     * the same page, opens no second one.
     */
    fun showSettings() {
        if (activity is SettingsActivityTv) return
        activity.startActivity(Intent(activity, SettingsActivityTv::class.java))
        activity.overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)
    }
}

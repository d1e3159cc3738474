/*
 * Maps ActivityNavigator requests to screens. openHome starts PlayerActivity on live playback,
 * openSettings opens the TV guide, and openSearchResults opens the home activity on its HOME page.
 * Tablet and portrait variants are picked through isTablet(). The companion lists the onboarding
 * pages for the running Android version.
 */
package tv.arte.plus7.mobile.presentation.navigation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.ActivityNavigator
import app.preview.PreviewData
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeActivityPortraitMobile
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideActivity
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideActivityPortrait

class StandardNavigator(
    activity: FragmentActivity
) : ActivityNavigator(activity) {

    override fun openHome() {
        // The program id "LIVE" and PlayerType.LIVE are passed together, and
        // FLAG_ACTIVITY_NO_ANIMATION suppresses the incoming activity's animation.
        val playerIntent = Intent(activity, PlayerActivity::class.java).apply {
            putExtra("EXTRA_PROGRAM_ID", "LIVE")
            putExtra("EXTRA_PLAYER_TYPE", PlayerType.LIVE)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        startIntent(playerIntent)
        // Remove transition animations after starting the player
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)
    }

    override fun openSettings(goToToday: Boolean) {
        val programGuideActivityClass = if (isTablet()) {
            TvGuideActivity::class.java
        } else {
            TvGuideActivityPortrait::class.java
        }
        val intent = Intent(activity, programGuideActivityClass)
        // EXTRA_GO_TO_TODAY is only added when requested, so a guide opened with goToToday false
        // carries no such extra at all, not a false value.
        if (goToToday) {
            intent.putExtra("EXTRA_GO_TO_TODAY", true)
        }
        startActivityWithoutAnimation(intent)
    }

    override fun openSearchResults(
        date: String?,
        preview: PreviewData?
    ) {
        val homeActivityClass = if (isTablet()) {
            HomeActivityMobile::class.java
        } else {
            HomeActivityPortraitMobile::class.java
        }
        // Null date and preview are still put under their keys, and FRAGMENT_REQUESTED_EXTRA is
        // put as null.
        val params = Bundle().apply {
            putString("PAGE_CODE_EXTRA", "HOME")
            putString("DEEPLINK_DATE_EXTRA", date)
            putParcelable("DEEPLINK_PREVIEW_EXTRA", preview)
            putSerializable("FRAGMENT_REQUESTED_EXTRA", null)
        }
        startActivityWithExtras(params, homeActivityClass)
    }

    companion object {

        @JvmField
        val onboardingPages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                OnboardingPage.WELCOME,
                OnboardingPage.NOTIFICATION,
                OnboardingPage.PRIVACY
            )
        } else {
            arrayOf(
                OnboardingPage.WELCOME,
                OnboardingPage.PRIVACY
            )
        }
    }
}

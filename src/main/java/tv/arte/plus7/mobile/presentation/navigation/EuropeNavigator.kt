/*
 * openHome and openSettings forward nulls to openSearchResults, so each of the three overrides
 * starts the home activity on its HOME page, and goToToday is ignored. isTablet() picks between
 * the two home activity classes.
 */
package tv.arte.plus7.mobile.presentation.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.ActivityNavigator
import app.preview.PreviewData
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeActivityPortraitMobile

class EuropeNavigator(
    activity: FragmentActivity
) : ActivityNavigator(activity) {

    override fun openHome() {
        openSearchResults(null, null)
    }

    override fun openSettings(goToToday: Boolean) {
        openSearchResults(null, null)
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
        // A null date or preview is still put under its key, and FRAGMENT_REQUESTED_EXTRA is
        // always put as an explicit null.
        val params = Bundle().apply {
            putString("PAGE_CODE_EXTRA", "HOME")
            putString("DEEPLINK_DATE_EXTRA", date)
            putParcelable("DEEPLINK_PREVIEW_EXTRA", preview)
            putSerializable("FRAGMENT_REQUESTED_EXTRA", null)
        }
        startActivityWithExtras(params, homeActivityClass)
    }
}

/*
 * Routes a view click to a fragment action chosen by the integer kind given at construction. Each
 * kind casts the fragment to the type it expects, so pairing a kind with another fragment type
 * fails with a ClassCastException when the view is clicked.
 */
package com.renbelia.mobile.android.commonui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileFragment
import tv.arte.plus7.mobile.presentation.base.ContentStateFragment
import tv.arte.plus7.mobile.presentation.preferences.AboutFragment
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivity
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivityPortrait

class FragmentActionClickListener(val fragment: Fragment, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // Kind 0 is the secondary button of the SDK's GenericMessageFragment.
            0 -> (fragment as GenericMessageFragment).onSecondaryActionButtonClicked()
            1 -> (fragment as EditProfileFragment).showCountryPicker()
            2 -> (fragment as ContentStateFragment).onRefreshChanged(false)
            3 -> {
                val navigator = (fragment as AboutFragment).navigator
                // Tablets open ArteWebViewActivity; other devices open its Portrait variant.
                val activityClass = if (navigator.isTablet()) {
                    ArteWebViewActivity::class.java
                } else {
                    ArteWebViewActivityPortrait::class.java
                }
                val intent = Intent(navigator.activity, activityClass)
                // Shows the license report bundled in the app's assets. The page name extra
                // carries the string resource id, not the resolved text.
                intent.putExtra("EXTRA_WEB_ACTIVITY_URL", "file:///android_asset/licenseReport.html")
                intent.putExtra("EXTRA_WEB_ACTIVITY_PAGE_NAME", R.string.yds_terms_page_name)
                navigator.startIntent(intent)
            }
            else -> openAppStore(fragment as SettingsFragment)
        }
    }
    private fun openAppStore(settingsFragment: SettingsFragment) {
        // If no installed app handles the rating URI, the exception is logged and sent to the
        // crash handler, so the click does not crash the app.
        try {
            val uri = Uri.parse("samsungapps://AppRating/tv.arte.plus7")
            settingsFragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        catch (e: ActivityNotFoundException) {
            AppLogger.log(e, "No activity found to handle app store rating")
            CrashHandler.recordException(e)
        }
    }
}

/*
 * Routes a settings-row click to a privacy action chosen by the integer kind given at
 * construction. Each kind casts the fragment to the type it expects. Kind 1 opens the privacy
 * policy web page from an AboutFragment. Any kind other than 0 and 1 opens PrivacyActivity from a
 * SettingsFragment.
 */
package com.renbelia.mobile.android.commonui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import tv.arte.plus7.mobile.presentation.preferences.AboutFragment
import tv.arte.plus7.mobile.presentation.preferences.PrivacyActivity
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivity
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivityPortrait

class SettingsRowClickListener(val fragment: Fragment, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // Kind 0 (the primary button of the SDK's GuidelinesFragment, which exists nowhere in
            // the app) has no caller.
            0 -> throw IllegalArgumentException("Unknown action type $actionType")
            1 -> {
                val navigator = (fragment as AboutFragment).navigator
                val activityClass = if (navigator.isTablet()) {
                    ArteWebViewActivity::class.java
                } else {
                    ArteWebViewActivityPortrait::class.java
                }
                val context: Context = navigator.activity
                val intent = Intent(context, activityClass)
                // The policy URL comes from a string resource resolved with the navigator's
                // activity. The page name travels as a resource id.
                intent.putExtra("EXTRA_WEB_ACTIVITY_URL", context.getString(R.string.yds_privacy_policy_url))
                intent.putExtra("EXTRA_WEB_ACTIVITY_PAGE_NAME", R.string.yds_privacy_policy_page_name)
                navigator.startIntent(intent)
            }
            else -> (fragment as SettingsFragment).activity?.let { it.startActivity(Intent(it, PrivacyActivity::class.java)) }
        }
    }
}

/*
 * Turns privacy disclosure navigation events into NavController navigation. bind must run before
 * onNavigationEvent, because navController is lateinit and is only assigned there.
 */
package com.renbelia.mobile.android.documentcapture.view.privacydisclosure

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.renbelia.mobile.android.commons.navigation.NavigationCoordinator
import com.renbelia.mobile.android.commons.navigation.NavigationEvent
import com.renbelia.mobile.android.commons.navigation.NavigationMediator
import com.renbelia.mobile.android.commonui.WebViewArguments
import com.renbelia.mobile.android.commonui.extension.navigateTo
import com.renbelia.mobile.android.documentcapture.R
import androidx.navigation.fragment.findNavController

class PrivacyDisclosureNavigationCoordinator(
    navigatorMediator: NavigationMediator
) : NavigationCoordinator(navigatorMediator) {

    private lateinit var navController: NavController

    override fun bind(fragment: Fragment) {
        super.bind(fragment)
        navController = fragment.findNavController()
    }

    /**
     * Returns true for the web view event it handles and false for any other event.
     */
    override fun onNavigationEvent(event: NavigationEvent): Boolean {
        return when (event) {
            is PrivacyDisclosureNavigationEvent.NavigateToWebView -> {
                WebViewArguments(event.url)
                // Opens the web view graph and passes the event's URL under the "url" key in the
                // arguments bundle.
                navController.navigateTo(
                    R.xml.yds_webview_nav_graph,
                    Bundle().apply { putString("url", event.url) }
                )
                true
            }
            else -> false
        }
    }
}

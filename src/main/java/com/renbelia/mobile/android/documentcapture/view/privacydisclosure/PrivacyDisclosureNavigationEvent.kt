/*
 * Navigation event the view model sends so that a URL is opened in a web view.
 */
package com.renbelia.mobile.android.documentcapture.view.privacydisclosure

import com.renbelia.mobile.android.commons.navigation.NavigationEvent

internal sealed interface PrivacyDisclosureNavigationEvent : NavigationEvent {
    data class NavigateToWebView(val url: String) : PrivacyDisclosureNavigationEvent
}

/*
 * The one user action the privacy disclosure screen reports.
 */
package com.renbelia.mobile.android.documentcapture.view.privacydisclosure

sealed interface PrivacyDisclosureViewEvent {
    data object PrivacyPolicyCtaClicked : PrivacyDisclosureViewEvent
}

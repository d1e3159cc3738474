/*
 * Picks the screen's text variant once, at construction, from the identity-check flag in the
 * configuration. It turns privacy policy button clicks into web view navigation events.
 */
package com.renbelia.mobile.android.documentcapture.view.privacydisclosure

import com.renbelia.mobile.android.commons.navigation.NavigationViewModel
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PrivacyDisclosureViewModel(
    private val featureConfiguration: DocumentCaptureConfiguration
) : NavigationViewModel() {

    /**
     * The initial state depends only on the configuration, and no shown code updates it
     * afterwards.
     */
    private val _viewState = MutableStateFlow<PrivacyDisclosureViewState>(
        if (featureConfiguration.uiFeatureConfiguration.isIdentityCheck) {
            PrivacyDisclosureViewState.IdentityCheck
        } else {
            PrivacyDisclosureViewState.YourPrivacy
        }
    )

    /**
     * Exposed as a read-only Flow, so the fragment cannot change the state.
     */
    val viewState: Flow<PrivacyDisclosureViewState>
        get() = _viewState

    fun handleViewEvent(viewEvent: PrivacyDisclosureViewEvent) {
        when (viewEvent) {
            PrivacyDisclosureViewEvent.PrivacyPolicyCtaClicked -> {
                // When no privacy policy URL is configured, the click sends no event and does
                // nothing.
                featureConfiguration.uiFeatureConfiguration.privacyPolicyUrl?.let { url ->
                    sendCoordinatorEvent(PrivacyDisclosureNavigationEvent.NavigateToWebView(url))
                }
            }
        }
    }
}

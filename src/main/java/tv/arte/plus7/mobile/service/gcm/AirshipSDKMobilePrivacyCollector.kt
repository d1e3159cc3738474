/*
 * Launches a coroutine in the given scope that collects the privacy settings and copies each
 * emission into Airship. Tracking follows isAirshipTrackingAllowed, while enabled features and
 * user notifications follow the combined receive and notification state.
 */
package tv.arte.plus7.mobile.service.gcm

import com.urbanairship.UAirship
import com.urbanairship.PrivacyManager.Feature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun AirshipSDKMobile.observePrivacyPreferences(scope: CoroutineScope) {
    scope.launch {
        privacyPreferences.settingsFlow
            .onEach {
                setAirshipEnabled(it.isAirshipTrackingAllowed)
                // Both the receiving preference and the notification grant must hold. If either is
                // missing, Feature.NONE is chosen.
                val state = if (it.isReceivingAllowed && it.isNotificationGranted) {
                    Feature.ALL
                } else {
                    Feature.NONE
                }
                UAirship.g().o.setEnabledFeatures(state)
                // User notifications are switched on exactly when every feature is enabled, so
                // both settings always follow the same condition.
                UAirship.g().g.setUserNotificationsEnabled(state == Feature.ALL)
            }
            .launchIn(this)
    }
}

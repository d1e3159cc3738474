/*
 * Builds, on each invoke, a new flow of PrivacyAirshipSettings from the notification, receiving
 * and batch tracking flows of the stored PrivacyPreferences.
 */
package tv.arte.plus7.core.preferences.privacy;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final /* synthetic */ class PrivacyTrackingFlowProvider implements Function0 {

    public final /* synthetic */ PrivacyPreferences preferences;

    public /* synthetic */ PrivacyTrackingFlowProvider(PrivacyPreferences preferences) {
        this.preferences = preferences;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PrivacyPreferences privacyPreferences = this.preferences;
        // Combines the three privacy flows into one flow.
        return FlowKt.distinctUntilChanged(FlowKt.combine(privacyPreferences.get_notificationPermissionGranted(), privacyPreferences.get_receivingAllowed(), privacyPreferences.get_batchTrackingAllowed(), (notification, receiving, batchTracking, continuation) -> new PrivacyAirshipSettings((Boolean) batchTracking, (Boolean) receiving, (Boolean) notification)));
    }
}

/*
 * Reacts to changes in the enabled privacy features. If analytics is still enabled, it does
 * nothing. Otherwise it queues an AnalyticsManagerTask on the manager's executor and removes the
 * stored associated identifiers while holding the manager's identifierLock.
 */
package app.analytics;

import kotlin.Unit;

import app.airship.JsonConfigStore;

public final class IdentifiersChangeListener implements com.urbanairship.PrivacyManager.Listener {
    public final JsonConfigStore dataStore;
    public final AnalyticsManager manager;

    public IdentifiersChangeListener(AnalyticsManager analyticsManager, JsonConfigStore jsonConfigStore) {
        this.manager = analyticsManager;
        this.dataStore = jsonConfigStore;
    }

    @Override
    public final void onEnabledFeaturesChanged() {
        com.urbanairship.PrivacyManager.Feature feature = com.urbanairship.PrivacyManager.Feature.ANALYTICS;
        AnalyticsManager analyticsManager = this.manager;
        // When this check on feature ANALYTICS is true, nothing is queued or removed.
        if (analyticsManager.privacyManager.isEnabled(feature)) {
            return;
        }
        // Dereferences the manager so that a null manager fails with a NullPointerException before
        // anything is queued.
        analyticsManager.getClass();
        analyticsManager.executor.execute(new AnalyticsManagerTask(analyticsManager, 0));
        // Removing under identifierLock keeps this change from interleaving with other code that
        // synchronizes on that lock.
        synchronized (analyticsManager.identifierLock) {
            this.dataStore.remove("com.urbanairship.analytics.ASSOCIATED_IDENTIFIERS");
            Unit unit = Unit.INSTANCE;
        }
    }
}

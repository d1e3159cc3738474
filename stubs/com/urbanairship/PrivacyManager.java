// Stand-in for the Airship SDK's PrivacyManager (not served by any registry here): the set of
// enabled SDK features, stored in the SDK's preferences, with listeners told of each change.
package com.urbanairship;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrivacyManager {
    private static final String ENABLED_FEATURES_KEY = "com.urbanairship.PrivacyManager.enabledFeatures";

    private final PreferenceDataStore dataStore;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Feature features;

    public PrivacyManager(PreferenceDataStore dataStore, Feature defaultFeatures) {
        this.dataStore = dataStore;
        this.features = new Feature(dataStore.getInt(ENABLED_FEATURES_KEY, defaultFeatures.value));
    }

    /** The enabled features. */
    public synchronized Feature getEnabledFeatures() {
        return features;
    }

    /** Sets the enabled features. */
    public void setEnabledFeatures(Feature newFeatures) {
        synchronized (this) {
            if (features.equals(newFeatures)) return;
            features = newFeatures;
            dataStore.put(ENABLED_FEATURES_KEY, newFeatures.value);
        }
        for (Listener listener : listeners) {
            listener.onEnabledFeaturesChanged();
        }
    }

    /** Whether any feature is enabled. */
    public synchronized boolean isAnyFeatureEnabled(boolean ignored) {
        return features.value != 0;
    }

    /** Whether all of the given features are enabled. */
    public synchronized boolean isEnabled(Feature feature) {
        return feature.value != 0 && (features.value & feature.value) == feature.value;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Listener for changes of the enabled features. */
    public interface Listener {
        void onEnabledFeaturesChanged();
    }

    /** A set of SDK features, as bit flags. */
    public static final class Feature {
        /** No feature. */
        public static final Feature NONE = new Feature(0);
        /** Analytics. */
        public static final Feature ANALYTICS = new Feature(1 << 4);
        /** Contacts. */
        public static final Feature contacts = new Feature(1 << 6);
        /** All features. */
        public static final Feature ALL = new Feature(0x1FF);

        final int value;

        Feature(int value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Feature && ((Feature) o).value == value;
        }

        @Override
        public int hashCode() {
            return value;
        }

        @Override
        public String toString() {
            return "Feature(" + Integer.toBinaryString(value) + ")";
        }
    }
}

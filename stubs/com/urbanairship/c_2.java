// Stand-in for the Airship SDK's privacy manager (not served by any registry here): the set of
// enabled SDK features, stored in the SDK's preferences, with listeners told of each change.
package com.urbanairship;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    private static final String ENABLED_FEATURES_KEY = "com.urbanairship.PrivacyManager.enabledFeatures";

    private final PreferenceDataStore dataStore;
    private final List<c_3> listeners = new CopyOnWriteArrayList<>();
    private b_2 features;

    public c_2(PreferenceDataStore dataStore, b_2 defaultFeatures) {
        this.dataStore = dataStore;
        this.features = new b_2(dataStore.getInt(ENABLED_FEATURES_KEY, defaultFeatures.value));
    }

    /** The enabled features. */
    public synchronized b_2 b() {
        return features;
    }

    /** Sets the enabled features. */
    public void g(b_2 newFeatures) {
        synchronized (this) {
            if (features.equals(newFeatures)) return;
            features = newFeatures;
            dataStore.put(ENABLED_FEATURES_KEY, newFeatures.value);
        }
        for (c_3 listener : listeners) {
            listener.a();
        }
    }

    /** Whether any feature is enabled. */
    public synchronized boolean c(boolean ignored) {
        return features.value != 0;
    }

    /** Whether all of the given features are enabled. */
    public synchronized boolean d(b_2 feature) {
        return feature.value != 0 && (features.value & feature.value) == feature.value;
    }

    public void addListener(c_3 listener) {
        listeners.add(listener);
    }

    /** Listener for changes of the enabled features. */
    public interface c_3 {
        void a();
    }

    /** A set of SDK features, as bit flags. */
    public static final class b_2 {
        /** No feature. */
        public static final b_2 i = new b_2(0);
        /** Analytics. */
        public static final b_2 e = new b_2(1 << 4);
        /** Contacts. */
        public static final b_2 contacts = new b_2(1 << 6);
        /** All features. */
        public static final b_2 j = new b_2(0x1FF);

        final int value;

        b_2(int value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof b_2 && ((b_2) o).value == value;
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

// Stand-in for the Airship SDK's PushManager (not served by any registry here). Whether the user
// allows notifications is a local setting, kept in the SDK's preferences; push delivery is the
// vendor's service and does not happen. Field and method names are the callers'.
package com.urbanairship.push;

import com.urbanairship.PreferenceDataStore;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {
    private static final String USER_NOTIFICATIONS_ENABLED_KEY = "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED";

    private final PreferenceDataStore dataStore;

    /** Notification action button groups, by id. */
    public final HashMap<String, com.urbanairship.push.notifications.NotificationActionButtonGroup> j = new HashMap<>();
    /** Notification status observers. */
    public final StatusObserver B = new StatusObserver();
    /** The app's notification callback object. */
    public Object q;

    public PushManager(PreferenceDataStore dataStore) {
        this.dataStore = dataStore;
    }

    /** Sets whether the user allows notifications. */
    public void setUserNotificationsEnabled(boolean enabled) {
        boolean changed;
        synchronized (this) {
            changed = isUserNotificationsEnabled() != enabled;
            dataStore.put(USER_NOTIFICATIONS_ENABLED_KEY, enabled ? 1 : 0);
        }
        if (changed) B.notifyStatus(new PushNotificationStatus(enabled));
    }

    public boolean isUserNotificationsEnabled() {
        return dataStore.getInt(USER_NOTIFICATIONS_ENABLED_KEY, 0) == 1;
    }

    /** Holds the notification status listeners. */
    public static final class StatusObserver {
        public final List<PushNotificationStatusListener> c = new CopyOnWriteArrayList<>();

        void notifyStatus(PushNotificationStatus status) {
            for (PushNotificationStatusListener listener : c) listener.onChange(status);
        }
    }
}

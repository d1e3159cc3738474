// Stand-in for the Airship SDK's PushNotificationStatus (not served by any registry here).
package com.urbanairship.push;

public final class PushNotificationStatus {
    public final boolean userNotificationsEnabled;

    public PushNotificationStatus(boolean userNotificationsEnabled) {
        this.userNotificationsEnabled = userNotificationsEnabled;
    }

    @Override
    public String toString() {
        return "PushNotificationStatus(isUserNotificationsEnabled=" + userNotificationsEnabled + ")";
    }
}

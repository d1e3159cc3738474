// Stand-in for the Airship SDK's notification status (not served by any registry here).
package com.urbanairship.push;

public final class t_2 {
    public final boolean userNotificationsEnabled;

    public t_2(boolean userNotificationsEnabled) {
        this.userNotificationsEnabled = userNotificationsEnabled;
    }

    @Override
    public String toString() {
        return "PushNotificationStatus(isUserNotificationsEnabled=" + userNotificationsEnabled + ")";
    }
}

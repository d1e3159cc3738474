// Stand-in for the Airship SDK's PushNotificationStatusListener (not served by any registry here).
package com.urbanairship.push;

public interface PushNotificationStatusListener {
    void onChange(PushNotificationStatus status);
}

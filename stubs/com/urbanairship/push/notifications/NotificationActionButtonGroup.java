// Stand-in for the Airship SDK's NotificationActionButtonGroup (not served by any registry
// here).
package com.urbanairship.push.notifications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationActionButtonGroup {
    public final List<NotificationActionButton> buttons;

    public NotificationActionButtonGroup(List<NotificationActionButton> buttons) {
        this.buttons = Collections.unmodifiableList(new ArrayList<>(buttons));
    }
}

// Stand-in for the Airship SDK's NotificationActionButton (not served by any registry here).
// Field names are the callers'.
package com.urbanairship.push.notifications;

import android.os.Bundle;

public class NotificationActionButton {
    public final String id;
    public final int label;
    public final boolean foreground;
    public final Bundle extras;

    public NotificationActionButton(Builder builder, Bundle extras) {
        this.id = builder.a;
        this.label = builder.b;
        this.foreground = builder.d;
        this.extras = extras;
    }

    /** The builder. */
    public static class Builder {
        public final String a;
        /** Label resource. */
        public int b;
        /** Whether the button opens the app. */
        public boolean d = true;
        public Object f;

        public Builder(String id) {
            this.a = id;
        }
    }
}

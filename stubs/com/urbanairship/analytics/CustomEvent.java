// Stand-in for the Airship SDK's CustomEvent (not served by any registry here). Tracking stores
// the event with the SDK's analytics (see com.urbanairship.analytics.Analytics); no event leaves
// the device. The builder's property map keeps the callers' name g.
package com.urbanairship.analytics;

import com.urbanairship.UAirship;
import com.urbanairship.analytics.Analytics;
import java.util.HashMap;
import java.util.Map;

public class CustomEvent {
    public final String name;
    public final Map<String, Object> properties;

    public CustomEvent(Builder builder) {
        this.name = builder.name;
        this.properties = new HashMap<>(builder.g);
    }

    /** Tracks the event. */
    public void track() {
        Map<String, Object> event = new HashMap<>(properties);
        event.put("event_name", name);
        UAirship.shared().e.addEvent(new Analytics.Event("enhanced_custom_event", event));
    }

    /** The builder. */
    public static class Builder {
        final String name;
        /** The event's properties. */
        public final HashMap<String, Object> g = new HashMap<>();

        public Builder(String name) {
            this.name = name;
        }

        /** Adds a string property. */
        public Builder addProperty(String key, String value) {
            g.put(key, value);
            return this;
        }
    }
}

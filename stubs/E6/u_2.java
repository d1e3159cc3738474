// Stand-in for the Airship SDK's custom event (not served by any registry here). Tracking stores
// the event with the SDK's analytics (see com.urbanairship.analytics.Analytics); no event leaves
// the device. Member names are the callers'.
package E6;

import com.urbanairship.UAirship;
import com.urbanairship.analytics.Analytics;
import java.util.HashMap;
import java.util.Map;

public class u_2 {
    public final String name;
    public final Map<String, Object> properties;

    public u_2(a_2 builder) {
        this.name = builder.name;
        this.properties = new HashMap<>(builder.g);
    }

    /** Tracks the event. */
    public void h() {
        Map<String, Object> event = new HashMap<>(properties);
        event.put("event_name", name);
        UAirship.shared().e.addEvent(new Analytics.Event("enhanced_custom_event", event));
    }

    /** The builder. */
    public static class a_2 {
        final String name;
        /** The event's properties. */
        public final HashMap<String, Object> g = new HashMap<>();

        public a_2(String name) {
            this.name = name;
        }

        /** Adds a string property. */
        public a_2 a(String key, String value) {
            g.put(key, value);
            return this;
        }
    }
}

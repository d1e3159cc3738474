// Stand-in for the Airship SDK's Analytics (not served by any registry here). Events are stored
// locally (in memory, the newest 500); sending them is the vendor's service and does not happen.
package com.urbanairship.analytics;

import com.urbanairship.PrivacyManager;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Analytics {
    private static final int MAX_STORED_EVENTS = 500;

    private final PrivacyManager privacyManager;
    private final ArrayDeque<Event> events = new ArrayDeque<>();
    private String currentScreen;

    public Analytics(PrivacyManager privacyManager) {
        this.privacyManager = privacyManager;
    }

    /** Tracks the screen the user sees. */
    public void trackScreen(String screen) {
        synchronized (events) {
            if (screen != null && screen.equals(currentScreen)) return;
            currentScreen = screen;
        }
        if (screen != null) addEvent(new Event("screen_tracking", null));
    }

    /** Stores an event while analytics is enabled. */
    public void addEvent(Event event) {
        if (!privacyManager.isEnabled(PrivacyManager.Feature.ANALYTICS)) return;
        synchronized (events) {
            if (events.size() == MAX_STORED_EVENTS) events.removeFirst();
            events.addLast(event);
        }
    }

    public List<Event> getStoredEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public String getCurrentScreen() {
        synchronized (events) {
            return currentScreen;
        }
    }

    /** A stored event. */
    public static final class Event {
        public final String type;
        public final Map<String, Object> properties;
        public final long time = System.currentTimeMillis();

        public Event(String type, Map<String, Object> properties) {
            this.type = type;
            this.properties = properties;
        }
    }
}

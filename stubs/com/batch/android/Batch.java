// Stand-in for the Batch push/engagement SDK's Batch entry point (not served by any registry here).
// Tags set through the user editor are kept in memory on save; events are the vendor's analytics
// service and are dropped.
package com.batch.android;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Batch {
    private Batch() {}

    public static final class User {
        private static final Map<String, Set<String>> TAGS = new HashMap<>();

        private User() {}

        public static Editor editor() {
            return new Editor();
        }

        /** Analytics event for the vendor's service: no service here, so nothing is sent. */
        public static void trackEvent(String event, String label) {}

        /** The tags saved so far, by collection. */
        static synchronized Set<String> tags(String collection) {
            Set<String> tags = TAGS.get(collection);
            return tags == null ? new HashSet<>() : new HashSet<>(tags);
        }

        static synchronized void apply(Map<String, Set<String>> added) {
            for (Map.Entry<String, Set<String>> e : added.entrySet()) {
                Set<String> tags = TAGS.get(e.getKey());
                if (tags == null) {
                    tags = new HashSet<>();
                    TAGS.put(e.getKey(), tags);
                }
                tags.addAll(e.getValue());
            }
        }
    }

    public static final class Editor {
        private final Map<String, Set<String>> added = new HashMap<>();

        Editor() {}

        public Editor addTag(String collection, String tag) {
            if (collection == null || tag == null) return this;
            Set<String> tags = added.get(collection);
            if (tags == null) {
                tags = new HashSet<>();
                added.put(collection, tags);
            }
            tags.add(tag.toLowerCase(java.util.Locale.ROOT));
            return this;
        }

        public void save() {
            User.apply(added);
            added.clear();
        }
    }
}

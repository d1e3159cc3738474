// Stand-in for the Airship SDK's tag helper (not served by any registry here).
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public final class T_2 {
    private T_2() {}

    /** Trims the tags and drops empty ones. */
    public static Set<String> b(Set<String> tags) {
        Set<String> normalized = new HashSet<>();
        for (String tag : tags) {
            if (tag == null) continue;
            String t = tag.trim();
            if (!t.isEmpty()) normalized.add(t);
        }
        return normalized;
    }
}

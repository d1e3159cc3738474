// Stand-in for the Airship SDK's tag group mutation (not served by any registry here): tags to add
// to, remove from, or set as, each group.
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class S_2 {
    private final Map<String, Set<String>> addTags;
    private final Map<String, Set<String>> removeTags;
    private final Map<String, Set<String>> setTags;

    public S_2(Map<String, Set<String>> addTags, Map<String, Set<String>> removeTags,
            Map<String, Set<String>> setTags) {
        this.addTags = addTags;
        this.removeTags = removeTags;
        this.setTags = setTags;
    }

    /** Applies the mutation to the groups. */
    public void apply(Map<String, Set<String>> groups) {
        if (setTags != null) {
            for (Map.Entry<String, Set<String>> e : setTags.entrySet()) {
                groups.put(e.getKey(), new HashSet<>(e.getValue()));
            }
        }
        if (addTags != null) {
            for (Map.Entry<String, Set<String>> e : addTags.entrySet()) {
                Set<String> tags = groups.get(e.getKey());
                if (tags == null) {
                    tags = new HashSet<>();
                    groups.put(e.getKey(), tags);
                }
                tags.addAll(e.getValue());
            }
        }
        if (removeTags != null) {
            for (Map.Entry<String, Set<String>> e : removeTags.entrySet()) {
                Set<String> tags = groups.get(e.getKey());
                if (tags != null) tags.removeAll(e.getValue());
            }
        }
    }
}

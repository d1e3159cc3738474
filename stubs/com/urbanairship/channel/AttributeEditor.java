// Stand-in for the Airship SDK's AttributeEditor (not served by any registry here): collects
// attributes to set and applies them together.
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class AttributeEditor {
    private final Map<String, Object> set = new HashMap<>();
    private final Set<String> removed = new HashSet<>();

    /** Sets a string attribute; an empty key or value is ignored. */
    public AttributeEditor setAttribute(String key, String value) {
        if (key == null || key.isEmpty() || value == null || value.isEmpty()) return this;
        removed.remove(key);
        set.put(key, value);
        return this;
    }

    /** Applies the changes. */
    public void apply() {
        onApply(new HashMap<>(set), new HashSet<>(removed));
        set.clear();
        removed.clear();
    }

    protected abstract void onApply(Map<String, Object> set, Set<String> removed);
}

// Stand-in for the Airship SDK's tag editor (not served by any registry here): collects tags to add
// and remove, and applies them together. Method names are the callers'.
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public abstract class Q_2 {
    final Set<String> toAdd = new HashSet<>();
    final Set<String> toRemove = new HashSet<>();
    boolean clear;

    /** Adds a tag. */
    public Q_2 a(String tag) {
        String t = tag == null ? "" : tag.trim();
        if (!t.isEmpty()) {
            toRemove.remove(t);
            toAdd.add(t);
        }
        return this;
    }

    /** Removes a tag. */
    public Q_2 c(String tag) {
        String t = tag == null ? "" : tag.trim();
        if (!t.isEmpty()) {
            toAdd.remove(t);
            toRemove.add(t);
        }
        return this;
    }

    /** Applies the changes. */
    public void b() {
        onApply(clear, new HashSet<>(toAdd), new HashSet<>(toRemove));
    }

    protected abstract void onApply(boolean clear, Set<String> add, Set<String> remove);
}

// Stand-in for the Airship SDK's TagGroupsEditor (not served by any registry here): collects tag
// group mutations and applies them together. The one-letter members are the names some callers
// use.
package com.urbanairship.channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class TagGroupsEditor {
    /** The queued mutations. */
    public final List<S_2> a = new ArrayList<>();

    /** Adds tags to a group. */
    public TagGroupsEditor b(String group, Set<String> tags) {
        String g = group == null ? "" : group.trim();
        Set<String> t = T_2.b(tags);
        if (!g.isEmpty() && !t.isEmpty()) {
            a.add(new S_2(Collections.singletonMap(g, t), null, null));
        }
        return this;
    }

    /** Removes tags from a group. */
    public TagGroupsEditor g(String group, Set<String> tags) {
        String g = group == null ? "" : group.trim();
        Set<String> t = T_2.b(tags);
        if (!g.isEmpty() && !t.isEmpty()) {
            a.add(new S_2(null, Collections.singletonMap(g, t), null));
        }
        return this;
    }

    /** Applies the queued mutations. */
    public void e() {
        List<S_2> mutations = new ArrayList<>(a);
        a.clear();
        if (!mutations.isEmpty()) onApply(mutations);
    }

    public TagGroupsEditor addTags(String group, Set<String> tags) {
        return b(group, tags);
    }

    public TagGroupsEditor removeTags(String group, Set<String> tags) {
        return g(group, tags);
    }

    public void apply() {
        e();
    }

    protected abstract void onApply(List<S_2> mutations);
}

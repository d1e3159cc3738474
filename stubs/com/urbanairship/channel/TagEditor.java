// Stand-in for the Airship SDK's TagEditor (not served by any registry here): the public names of
// the tag editor's calls.
package com.urbanairship.channel;

public abstract class TagEditor extends Q_2 {
    public TagEditor addTag(String tag) {
        a(tag);
        return this;
    }

    public TagEditor removeTag(String tag) {
        c(tag);
        return this;
    }

    public void apply() {
        b();
    }
}

package com.microblink.fragment.overlay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * @param <Self> identifies the type of subclass which we are building now
 */
public abstract class OverlayStringsBuilder<Self, Key> {
    private Map<Key, String> strings;
    private Context context;

    public String getString(int id) {
        return context.getString(id);
    }


    public String getStringForKey(Key key) {
        // Returns null for a key that was never given a non-null value.
        return strings.get(key);
    }


    /**
     * Set overlay string associated with given key. If value is null, nothing is changed.
     *
     * @param key   Key of string to replace
     * @param value Value of string to replace
     * @return self
     */
    public Self setString(Key key, String value) {
        // Null values are ignored, so this method never clears an existing entry.
        if (value != null) {
            strings.put(key, value);
        }
        // Returning self() keeps the subclass type, so chained calls can reach subclass setters.
        return self();
    }


    /**
     * Returns a reference to itself. This is a trick to allow us to build fluent
     * APIs which are easy to extend. Implementers should simply return a reference
     * to their builder instance from this method.
     *
     * @return self reference
     */
    public abstract Self self();


    public OverlayStringsBuilder(Context context) {
        this.context = context;
        this.strings = new HashMap<Key, String>();
    }
}

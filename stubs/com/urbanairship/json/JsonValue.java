// Stand-in for the Airship SDK's JsonValue (not served by any registry here).
package com.urbanairship.json;

public final class JsonValue {
    public final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /** Wraps an int. */
    public static JsonValue wrap(int value) {
        return new JsonValue(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

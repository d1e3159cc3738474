// Stand-in for the Airship SDK's UAStringUtil (not served by any registry here).
package com.urbanairship.util;

public final class UAStringUtil {
    private UAStringUtil() {}

    /** Whether the string is null or empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

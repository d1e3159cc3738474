// Stand-in for the Airship SDK's string helper (not served by any registry here).
package com.urbanairship.util;

public final class v_2 {
    private v_2() {}

    /** Whether the string is null or empty. */
    public static boolean c(String s) {
        return s == null || s.length() == 0;
    }
}

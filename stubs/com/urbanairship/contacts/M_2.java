// Stand-in for the Airship SDK's contact feature check (not served by any registry here).
package com.urbanairship.contacts;

import com.urbanairship.c_2;

public final class M_2 {
    private M_2() {}

    /** Whether the contacts feature is enabled. */
    public static boolean a(c_2 privacyManager) {
        return privacyManager.d(c_2.b_2.contacts);
    }
}

// Stand-in for the Airship SDK's contact feature check (not served by any registry here).
package com.urbanairship.contacts;

import com.urbanairship.PrivacyManager;

public final class M_2 {
    private M_2() {}

    /** Whether the contacts feature is enabled. */
    public static boolean a(PrivacyManager privacyManager) {
        return privacyManager.isEnabled(PrivacyManager.Feature.contacts);
    }
}

// Stand-in for the licensed scan engine's (BlinkID) entry point (not served by any registry here).
// No licensed scan engine ships with this build, so there is none available to take a licence:
// every licence key is refused, as the engine refuses a key it cannot validate. No key is made and
// nothing bypasses the check.
package com.microblink.blinkid;

import android.content.Context;

import com.microblink.blinkid.licence.exception.InvalidLicenceKeyException;

public final class MicroblinkSDK {
    private MicroblinkSDK() {}

    public static void setLicenseKey(String licenseKey, Context context) {
        if (licenseKey == null || licenseKey.isEmpty()) {
            throw new InvalidLicenceKeyException("No licence key given");
        }
        throw new InvalidLicenceKeyException("No licensed scan engine is available to validate the licence key");
    }
}

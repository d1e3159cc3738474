// Stand-in for the Nielsen measurement SDK's logger (not served by any registry here).
package com.nielsen.app.sdk;

public final class f_2 {
    private f_2() {}

    public static void t(char level, String message) {
        AppSdk.log(level, message);
    }
}

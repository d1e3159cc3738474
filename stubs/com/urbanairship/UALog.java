// Stand-in for the Airship SDK's UALog (not served by any registry here): the SDK's logger, writing
// to android.util.Log.
package com.urbanairship;

import android.util.Log;
import kotlin.jvm.functions.Function0;

/**
 * Every call here goes straight to android.util.Log, unlike Airship's own logger, which drops
 * messages below its configured log level.
 */
public final class UALog {
    private static final String TAG = "UALib";

    private UALog() {}

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(Throwable t, Function0<String> message) {
        Log.d(TAG, message.invoke(), t);
    }

    public static void i(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }
}

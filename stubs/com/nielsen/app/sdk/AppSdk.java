// Stand-in for the Nielsen measurement SDK's AppSdk (not served by any registry here). Audience
// measurement is the vendor's service: the stand-in records nothing and sends nothing; its API
// object answers each call as accepted.
package com.nielsen.app.sdk;

import android.content.Context;
import android.util.Log;
import org.json.JSONObject;

public class AppSdk {
    /** The SDK's API object; set to null once the SDK is killed. */
    public Api b;

    public AppSdk(Context context, JSONObject options, Object notifier) {
        b = new Api(options != null && options.optBoolean("optout", false));
    }

    /** Logs a message of the given level ('D', 'I', 'W', 'E'). */
    public void d(char level, String format, Object... args) {
        f_2.t(level, String.format(format, args));
    }

    /** The SDK's API entry points as the callers use them. */
    public static class Api {
        /** Records which API was called; nothing is kept. */
        public ApiCallRecorder m = new ApiCallRecorder();

        private final boolean optOut;

        Api(boolean optOut) {
            this.optOut = optOut;
        }

        /** The opt-out status given at creation. */
        public boolean a() {
            return optOut;
        }

        /** Ends the current session. */
        public boolean f() {
            return true;
        }

        /** Stops the SDK; the pair is (success, killed). */
        public kotlin.Pair<Object, Object> g() {
            return new kotlin.Pair<>(Boolean.TRUE, Boolean.FALSE);
        }

        public void h(char level, String format, Object... args) {
            f_2.t(level, String.format(format, args));
        }

        /** Loads the content metadata. */
        public boolean s(String metadata) {
            return true;
        }

        /** Sets the playhead position. */
        public boolean u(long position) {
            return true;
        }

        /** Starts play for the given channel info. */
        public boolean v(String channelInfo) {
            return true;
        }
    }

    public static class ApiCallRecorder {
        public void a(String api, String argument) {}
    }

    static void log(char level, String message) {
        int priority;
        switch (level) {
            case 'E': priority = Log.ERROR; break;
            case 'W': priority = Log.WARN; break;
            case 'I': priority = Log.INFO; break;
            default: priority = Log.DEBUG; break;
        }
        Log.println(priority, "AppSdk", message);
    }
}

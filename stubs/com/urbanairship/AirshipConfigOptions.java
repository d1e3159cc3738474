// Stand-in for the Airship SDK's AirshipConfigOptions (not served by any registry here): the
// options the app's autopilot sets, kept as given. Field names are the ones the callers use.
package com.urbanairship;

public class AirshipConfigOptions {
    /** Development app key. */
    public final String c;
    /** Development app secret. */
    public final String d;
    /** Production app key. */
    public final String e;
    /** Production app secret. */
    public final String f;
    /** In production. */
    public final boolean p;
    public final boolean N;
    /** Notification icon resource. */
    public final int y;
    /** Notification accent color. */
    public final int A;
    /** Default notification channel. */
    public final String C;
    /** Cloud site ("US" or "EU"). */
    public final String H;

    AirshipConfigOptions(Builder b) {
        c = b.c;
        d = b.d;
        e = b.e;
        f = b.f;
        p = b.p;
        N = b.N;
        y = b.y;
        A = b.A;
        C = b.C;
        H = b.H;
    }

    /** The app key in force. */
    public String getAppKey() {
        return p ? e : c;
    }

    /** The builder. */
    public static class Builder {
        public String c;
        public String d;
        public String e;
        public String f;
        public boolean p;
        public boolean N;
        public int y;
        public int A;
        public String C;
        public String H = "US";

        public Builder() {}

        /** Builds the options; the key and secret in force must be set. */
        public AirshipConfigOptions build() {
            String key = p ? e : c;
            String secret = p ? f : d;
            if (key == null || key.isEmpty() || secret == null || secret.isEmpty()) {
                throw new IllegalArgumentException("Application key or secret is missing");
            }
            return new AirshipConfigOptions(this);
        }
    }
}

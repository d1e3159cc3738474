// Stand-in for the Airship SDK's UAirship (not served by any registry here): the SDK singleton and
// the components the app reaches through it. Field names are the ones the callers use; the
// channel is reached both as channel and as h.
package com.urbanairship;

import android.app.Application;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import com.urbanairship.locale.LocaleManager;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static final Object LOCK = new Object();
    private static volatile UAirship sharedAirship;
    private static volatile boolean takingOff;

    /** The config options taken off with. */
    public final AirshipConfigOptions d;
    /** Analytics. */
    public final Analytics e;
    /** Push. */
    public final PushManager g;
    /** The channel. */
    public final AirshipChannel h;
    public final AirshipChannel channel;
    /** Locale. */
    public final LocaleManager n;
    /** Privacy manager. */
    public final PrivacyManager o;
    /** Contact. */
    public final Contact p;

    UAirship(Application application, AirshipConfigOptions options) {
        PreferenceDataStore dataStore = new PreferenceDataStore(application);
        d = options;
        o = new PrivacyManager(dataStore, PrivacyManager.Feature.ALL);
        n = new LocaleManager(dataStore);
        e = new Analytics(o);
        g = new PushManager(dataStore);
        channel = new AirshipChannel(dataStore, o);
        h = channel;
        p = new Contact(o);
    }

    static boolean isTakingOffOrFlying() {
        return takingOff || sharedAirship != null;
    }

    /** Takes off with the given options and tells the autopilot, if any, when ready. */
    static void takeOff(Application application, AirshipConfigOptions options, Autopilot autopilot) {
        synchronized (LOCK) {
            if (isTakingOffOrFlying()) {
                UALog.e("You can only call takeOff() once.");
                return;
            }
            if (options == null) {
                throw new IllegalArgumentException("Airship config options are required for take off");
            }
            takingOff = true;
            try {
                sharedAirship = new UAirship(application, options);
            } finally {
                takingOff = false;
            }
        }
        if (autopilot != null) {
            autopilot.onAirshipReady(sharedAirship);
        }
        sharedAirship.h.createChannel();
    }

    /** The shared instance; take-off must have happened. */
    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    /** Same as {@link #shared()}. */
    public static UAirship g() {
        return shared();
    }
}

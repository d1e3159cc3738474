// Stand-in for the Airship SDK's Autopilot (not served by any registry here). automaticTakeOff
// reads the app's autopilot class from the manifest meta-data "com.urbanairship.autopilot",
// creates it, takes off with its options and tells it when the SDK is ready.
package com.urbanairship;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Autopilot {
    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public Autopilot() {}

    /** Whether take-off may happen before the application's onCreate (from a content provider). */
    public boolean allowEarlyTakeOff(Application application) {
        return true;
    }

    /** The config options to take off with. */
    public AirshipConfigOptions createAirshipConfigOptions(Application application) {
        return null;
    }

    /** Called once the SDK is ready. */
    public void onAirshipReady(UAirship airship) {}

    public static synchronized void automaticTakeOff(Application application) {
        if (UAirship.isTakingOffOrFlying()) return;
        Autopilot autopilot = load(application);
        if (autopilot == null) {
            UALog.e("Unable to takeOff automatically: no autopilot class in the manifest meta-data %s",
                    AUTOPILOT_MANIFEST_KEY);
            return;
        }
        AirshipConfigOptions options = autopilot.createAirshipConfigOptions(application);
        UAirship.takeOff(application, options, autopilot);
    }

    private static Autopilot load(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(AUTOPILOT_MANIFEST_KEY);
            if (className == null) return null;
            return (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            UALog.e(e, "Unable to create the autopilot class");
            return null;
        }
    }
}

/*
 * Reads the ZoneTrackingData parcelable from a Bundle under a fixed key, returning null when the
 * key is absent.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import android.os.Bundle;

import tracking.ZoneTrackingData;

public final class ZoneTrackingArguments {
    public static Object getZoneTrackingData(Bundle bundle) {
        return bundle.getParcelable("ZONE_TRACKING_DATA", ZoneTrackingData.class);
    }
}

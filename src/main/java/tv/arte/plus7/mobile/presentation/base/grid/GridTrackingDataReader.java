/*
 * Reads the grid's ZoneTrackingData from an intent extra through the typed getParcelableExtra
 * lookup, which gives null when the extra is absent.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import android.content.Intent;

import tracking.ZoneTrackingData;

public final class GridTrackingDataReader {
    public static Object getTrackingData(Intent intent) {
        return intent.getParcelableExtra("EXTRA_GRID_ACTIVITY_TRACKING_DATA", ZoneTrackingData.class);
    }
}

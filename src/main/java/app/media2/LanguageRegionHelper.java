/*
 * Static wrapper that sets the language region on a TrackChangeEvent builder.
 */
package app.media2;

import android.media.metrics.TrackChangeEvent;

public final class LanguageRegionHelper {

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }
}

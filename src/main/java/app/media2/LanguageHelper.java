/*
 * Static wrapper that sets the language on a TrackChangeEvent builder.
 */
package app.media2;

import android.media.metrics.TrackChangeEvent;

public final class LanguageHelper {

    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}

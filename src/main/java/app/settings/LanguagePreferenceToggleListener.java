/*
 * Stores the language-filter switch state. Turning it off first disables subtitles and clears the
 * saved language slots.
 */
package app.settings;

import android.widget.CompoundButton;

import tv.arte.plus7.core.preferences.ArtePreferences;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.core.preferences.VideoPreferences;

public final class LanguagePreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PreferenceFactory preferences;

    public LanguagePreferenceToggleListener(PreferenceFactory factory) {
        preferences = factory;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            PreferenceFactory factory = preferences;
            VideoPreferences videoPreferences = factory.getTvPreferences();
            int i = 0;
            // Subtitles are turned off with an empty string and 0 whenever the filter is disabled.
            videoPreferences.setSubtitles(false, "", 0);
            ArtePreferences artePreferences = videoPreferences.artePreferences;
            // Removes keys "video.LANGUAGE_PREFERENCES0" through "video.LANGUAGE_PREFERENCES5"; a
            // slot beyond index 5 would survive.
            for (; i < 6; i++) {
                artePreferences.remove2("video.LANGUAGE_PREFERENCES" + i);
            }
        }
        // Written in both cases, after the clearing; turning the switch on only sets this flag.
        preferences.getTvPreferences().artePreferences.putBoolean2("video.VIDEO_LANGUAGE_PREFERENCES_ENABLED", isChecked);
    }
}

/*
 * Writes each change of a switch's checked state to "video.NEXTUP_AUTO_PLAY_ENABLED" in the TV
 * preferences. SettingsSwitchBinder.bindNextUpAutoPlay reads this key, defaulting to true.
 */
package app.settings;

import android.widget.CompoundButton;

import tv.arte.plus7.core.preferences.PreferenceFactory;

public final class NextUpAutoPlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PreferenceFactory preferences;

    public NextUpAutoPlayToggleListener(PreferenceFactory factory) {
        preferences = factory;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        preferences.getTvPreferences().artePreferences.putBoolean2("video.NEXTUP_AUTO_PLAY_ENABLED", isChecked);
    }
}

/*
 * Writes each change of a switch's checked state to the key "his.AUTO_PLAY_ENABLED" in the TV
 * preferences. SettingsSwitchBinder.bindAutoPlay reads this key, defaulting to true.
 */
package app.settings;

import android.widget.CompoundButton;

import tv.arte.plus7.core.preferences.PreferenceFactory;

public final class AutoPlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PreferenceFactory preferences;

    public AutoPlayToggleListener(PreferenceFactory factory) {
        preferences = factory;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        preferences.getTvPreferences().artePreferences.putBoolean2("his.AUTO_PLAY_ENABLED", isChecked);
    }
}

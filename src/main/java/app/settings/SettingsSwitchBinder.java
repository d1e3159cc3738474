/*
 * Binds three settings switches to stored preferences. Each method reads the current value, sets
 * the switch, then attaches the listener that writes changes back. setChecked runs before the new
 * listener is attached, so the new listener does not fire for the initial value.
 */
package app.settings;

import app.binding.SettingsBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import tv.arte.plus7.core.preferences.PreferenceFactory;

public final class SettingsSwitchBinder {
    public static void bindAutoPlay(SettingsBinding binding, PreferenceFactory factory) {
        // An unset key reads as true, so auto-play starts enabled.
        boolean isOn = factory.getTvPreferences().artePreferences.getBoolean("his.AUTO_PLAY_ENABLED", true);
        // The auto-play setting is bound to switchNotifications.
        SwitchMaterial toggle = binding.switchNotifications;
        toggle.setChecked(isOn);
        toggle.setOnCheckedChangeListener(new AutoPlayToggleListener(factory));
    }

    public static void bindNextUpAutoPlay(SettingsBinding binding, PreferenceFactory factory) {
        boolean isOn = factory.getTvPreferences().artePreferences.getBoolean("video.NEXTUP_AUTO_PLAY_ENABLED", true);
        // The next-up setting is bound to switchMarketing.
        SwitchMaterial toggle = binding.switchMarketing;
        toggle.setChecked(isOn);
        toggle.setOnCheckedChangeListener(new NextUpAutoPlayToggleListener(factory));
    }

    public static void bindLanguagePreference(SettingsBinding binding, PreferenceFactory factory) {
        // Reads through isLanguageFilterEnabled instead of a raw key, and turning this off also
        // clears the saved language slots.
        boolean isOn = factory.getTvPreferences().isLanguageFilterEnabled();
        SwitchMaterial toggle = binding.switchChoice;
        toggle.setChecked(isOn);
        toggle.setOnCheckedChangeListener(new LanguagePreferenceToggleListener(factory));
    }
}

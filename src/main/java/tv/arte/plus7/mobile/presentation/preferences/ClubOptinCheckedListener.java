/*
 * Handles the club opt-in switch: it writes the new checked state to the app preferences and then
 * sets the view model's opt-in state to false.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.widget.CompoundButton;

public final class ClubOptinCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        SettingsFragment.Companion companion = SettingsFragment.Companion;

        SettingsFragment fragment = settingsFragment;

        // Stored under the club opt-in key, so the saved choice follows isChecked exactly.
        fragment.getPreferenceFactory().getArtePreferences().putBoolean("club.myarte_optin", isChecked);

        // The opt-in state becomes false whatever isChecked is; only the preference carries the
        // user's choice.
        fragment.getViewModel().clubOptInState.setValue(false);
    }

    public final SettingsFragment settingsFragment;

    public ClubOptinCheckedListener(SettingsFragment settingsFragment)
    {
        this.settingsFragment = settingsFragment;
    }
}

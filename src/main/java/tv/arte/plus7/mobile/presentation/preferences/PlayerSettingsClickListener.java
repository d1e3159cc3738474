/*
 * Click handler that starts PlayerSettingsActivity through the fragment's navigation delegate.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.view.View;

import tv.arte.plus7.core.ui.navigation.Navigator;

public final class PlayerSettingsClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        SettingsFragment.Companion companion = SettingsFragment.Companion;

        SettingsFragment fragment = settingsFragment;

        Navigator delegate = fragment.getArteActivityDelegate();
        // With no delegate the click is ignored, so nothing starts and no error is raised.
        if (delegate != null)
        {
            delegate.startActivity(PlayerSettingsActivity.class);
        }
    }

    public final SettingsFragment settingsFragment;

    public PlayerSettingsClickListener(SettingsFragment settingsFragment)
    {
        this.settingsFragment = settingsFragment;
    }
}

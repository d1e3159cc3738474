/*
 * Click handler that opens the language-switch dialog on the fragment's host activity, but only
 * when that host is an ArteActivity.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public final class OpenArteActivityClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        SettingsFragment.Companion companion = SettingsFragment.Companion;

        SettingsFragment fragment = settingsFragment;

        // requireActivity throws IllegalStateException if the fragment isn't attached, so a click
        // after detach fails here.
        final FragmentActivity activity = fragment.requireActivity();
        final ArteActivity arteActivity;
        // Any other host type leaves arteActivity null, and the click then does nothing.
        if (activity instanceof ArteActivity)
        {
            arteActivity = (ArteActivity) activity;
        }
        else
        {
            arteActivity = null;
        }
        if (arteActivity != null)
        {
            // Arguments are passed as given: null first, true second.
            arteActivity.showLanguageSwitchDialog(null, true);
        }
    }

    public final SettingsFragment settingsFragment;

    public OpenArteActivityClickListener(SettingsFragment settingsFragment)
    {
        this.settingsFragment = settingsFragment;
    }
}

/*
 * Dialog click handler that asks the settings view model to delete the search history. The clicked
 * button index is ignored, so every button wired to it triggers the deletion.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.content.DialogInterface;


public final class DeleteSearchHistoryClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SettingsFragment.Companion companion = SettingsFragment.Companion;

        SettingsViewModel viewModel = settingsFragment.getViewModel();
        viewModel.deleteSearchHistory();
    }

    public final SettingsFragment settingsFragment;

    public DeleteSearchHistoryClickListener(SettingsFragment settingsFragment)
    {
        this.settingsFragment = settingsFragment;
    }
}

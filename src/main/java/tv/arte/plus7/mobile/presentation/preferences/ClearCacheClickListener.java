/*
 * Dialog click handler that deletes every download record through the settings view model's
 * download manager and then disables the fragment's downloads button. The clicked button index is
 * ignored.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.content.DialogInterface;

public final class ClearCacheClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SettingsFragment.Companion companion = SettingsFragment.Companion;

        SettingsFragment fragment = settingsFragment;

        SettingsViewModel viewModel = fragment.getViewModel();
        // Deletion is requested before the button changes, so the button is disabled even though
        // deletion may still be running.
        viewModel.getArteVideoDownloadManager().deleteAllDownloadRecords();
        // The button is not re-enabled here.
        fragment.getBinding().downloadsButton.setEnabled(false);
    }

    public final SettingsFragment settingsFragment;

    public ClearCacheClickListener(SettingsFragment fragment)
    {
        this.settingsFragment = fragment;
    }
}

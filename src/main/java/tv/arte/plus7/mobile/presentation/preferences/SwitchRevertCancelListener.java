/*
 * Cancel listener that sets a switch to the opposite of the stored value when its dialog is
 * cancelled.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.content.DialogInterface;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRevertCancelListener implements DialogInterface.OnCancelListener
{
    public final SwitchMaterial switchView;
    public final boolean previousValue;

    public SwitchRevertCancelListener(SwitchMaterial switchView, boolean initialValue)
    {
        this.switchView = switchView;
        this.previousValue = initialValue;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        SettingsFragment.Companion companion = SettingsFragment.Companion;
        // E.g. previousValue false leaves the switch checked; any checked-change listener on the
        // switch fires for this change.
        switchView.setChecked(!previousValue);
    }
}

/*
 * Action that cancels a confirmation dialog and sets the switch to the opposite of the value it
 * was given, so the toggle the user made is undone.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.Unit;

public final class SwitchRevertAction implements kotlin.jvm.functions.Function0
{
    public final androidx.appcompat.app.AlertDialog dialog;
    public final SwitchMaterial switchMaterial;
    public final boolean initialValue;

    public SwitchRevertAction(androidx.appcompat.app.AlertDialog dialog, SwitchMaterial switchMaterial, boolean initialValue)
    {
        this.dialog = dialog;
        this.switchMaterial = switchMaterial;
        this.initialValue = initialValue;
    }

    @Override
    public Object invoke()
    {
        SettingsFragment.Companion companion = SettingsFragment.Companion;
        // cancel, unlike dismiss, also fires any OnCancelListener set on the dialog.
        dialog.cancel();
        // E.g. with initialValue true the switch ends unchecked; setChecked also notifies the
        // switch's own change listener.
        switchMaterial.setChecked(!initialValue);
        return Unit.INSTANCE;
    }
}

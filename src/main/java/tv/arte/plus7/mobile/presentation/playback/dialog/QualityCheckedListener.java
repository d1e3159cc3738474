/*
 * Forwards every check change of a compound button to the quality dialog's keep-standard setter,
 * including changes made in code through setChecked.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog;

import android.widget.CompoundButton;

public final class QualityCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // The checked state is passed through unchanged: true keeps standard, false clears it.
        dialog.setKeepStandard(isChecked);
    }

    public final QualitySettingsBottomDialog dialog;

    public QualityCheckedListener(QualitySettingsBottomDialog dialog)
    {
        this.dialog = dialog;
    }
}

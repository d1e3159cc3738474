/*
 * Writes a switch's checked state to the "tracking.BATCH_TRACKING_ALLOWED" preference, reaching
 * the store through the owning PrivacySettingsFragment's preference factory.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.widget.CompoundButton;

public final class BatchTrackingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment owner;

    public BatchTrackingSwitchListener(PrivacySettingsFragment owner) {
        this.owner = owner;
    }

    /**
     * Runs on every change, including calls to setChecked, and stores isChecked without comparing
     * it to the saved value.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        owner.getPreferenceFactory().getArtePreferences()
                .putBoolean("tracking.BATCH_TRACKING_ALLOWED", isChecked);
    }
}

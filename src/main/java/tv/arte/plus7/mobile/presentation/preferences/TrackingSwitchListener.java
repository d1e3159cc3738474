package tv.arte.plus7.mobile.presentation.preferences;

import android.widget.CompoundButton;

public final class TrackingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment owner;

    public TrackingSwitchListener(PrivacySettingsFragment owner) {
        this.owner = owner;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Every toggle is stored immediately under this fixed key. Readers of the flag must use
        // the same key string.
        owner.getPreferenceFactory().getArtePreferences()
                .putBoolean("tracking.TRACKING_ALLOWED", isChecked);
    }
}

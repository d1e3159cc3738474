/*
 * Defers Hilt injection until the activity's context is available; one listener class serves two
 * activity bases, chosen by an int tag given at registration.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivityBase;

/** Injects the activity once its context is available; the type selects the activity's base class. */
public final class ActivityInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final int type;
    public final ArteActivity activity;

    public ActivityInjectListener(ArteActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Tag 0 injects through ArteClubActivityBase, any other through SettingsActivityBase; a
        // tag not matching the activity's class throws ClassCastException.
        switch (type) {
            case 0:
                ((ArteClubActivityBase) activity).inject();
                return;
            default:
                ((SettingsActivityBase) activity).inject();
                return;
        }
    }
}

/*
 * Defers Hilt injection until an activity's context is available; one listener class serves three
 * activity bases, selected by an int tag given at registration.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivityPortraitBase;
import tv.arte.plus7.mobile.presentation.search.SearchArteActivityBase;

/** Injects the activity once its context is available; the type selects the activity's base class. */
public final class ContextInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final int type;
    public final ArteActivity activity;

    public ContextInjectListener(ArteActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Tag 0 uses ArteClubVideosActivityBase, 1 SettingsActivityPortraitBase, anything else
        // SearchArteActivityBase; a tag that doesn't match the activity's class throws
        // ClassCastException.
        switch (type) {
            case 0:
                ((ArteClubVideosActivityBase) activity).inject();
                return;
            case 1:
                ((SettingsActivityPortraitBase) activity).inject();
                return;
            default:
                ((SearchArteActivityBase) activity).inject();
                return;
        }
    }
}

/*
 * Calls the portrait activity's inject when its context becomes available and ignores the Context
 * argument; repeat calls are absorbed by the flag inside inject.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class GridPortraitActivityListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final GridPortraitActivityBase activity;

    public GridPortraitActivityListener(GridPortraitActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        this.activity.inject();
    }
}

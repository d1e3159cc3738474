/*
 * Forwards the context-available callback to the activity's inject method as soon as the activity
 * has a context; the Context argument itself is not used.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class GridActivityListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final GridActivityComponentBase activity;

    public GridActivityListener(GridActivityComponentBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        activity.inject();
    }
}

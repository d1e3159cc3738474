package tv.arte.plus7.mobile.presentation.base.grid;

import androidx.activity.ComponentActivity;

/**
 * Starts portrait injection once a context becomes available.
 */
public final class GridPortraitActivityListener implements e.b_2 {
    public final GridPortraitActivityBase activity;

    public GridPortraitActivityListener(GridPortraitActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        this.activity.inject();
    }
}

package tv.arte.plus7.mobile.presentation.base.grid;

import androidx.activity.ComponentActivity;

/**
 * Starts activity injection as soon as a context becomes available.
 */
public final class GridActivityListener implements e.b_2 {
    public final GridActivityComponentBase activity;

    public GridActivityListener(GridActivityComponentBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        activity.inject();
    }
}

package tv.arte.plus7.mobile.presentation.shorts;

import androidx.activity.ComponentActivity;

/**
 * Forwards the context-available callback to ShortsArteActivityBase.inject.
 */
public final class ShortsActivityInjectListener implements e.b_2 {
    public final ShortsArteActivityBase activityBase;

    public ShortsActivityInjectListener(ShortsArteActivityBase activityBase) {
        this.activityBase = activityBase;
    }

    @Override
    public final void a(ComponentActivity activity) {
        this.activityBase.inject();
    }
}

/*
 * Context-available callback that triggers the one-time injection of a ShortsArteActivityBase.
 */
package tv.arte.plus7.mobile.presentation.shorts;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class ShortsActivityInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final ShortsArteActivityBase activityBase;

    public ShortsActivityInjectListener(ShortsArteActivityBase activityBase) {
        this.activityBase = activityBase;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        // The Context argument is unused; the stored activity injects itself.
        this.activityBase.inject();
    }
}

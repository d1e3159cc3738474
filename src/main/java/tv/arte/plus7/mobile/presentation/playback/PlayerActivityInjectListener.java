/*
 * Context-available callback that injects the player activity through its generated component the
 * first time the activity's context becomes available.
 */
package tv.arte.plus7.mobile.presentation.playback;

import android.content.Context;

import androidx.activity.ComponentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PlayerActivityInjectListener implements OnContextAvailableListener {
    public final InjectablePlayerActivity activity;

    public PlayerActivityInjectListener(InjectablePlayerActivity activity) {
        this.activity = activity;
    }

    @Override public void onContextAvailable(Context componentActivity) {
        InjectablePlayerActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set first so a later callback cannot inject again. The cast requires the
            // activity to be a PlayerActivity.
            activity.injected = true;
            ((PlayerActivityInjector) activity.generatedComponent()).inject((PlayerActivity) activity);
        }
    }
}

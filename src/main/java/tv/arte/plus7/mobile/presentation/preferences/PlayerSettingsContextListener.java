/*
 * Injects a PlayerSettingsActivityBase once its context becomes available, casting the activity's
 * component to PlayerSettingsInjection and the activity to PlayerSettingsActivity.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class PlayerSettingsContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final PlayerSettingsActivityBase owner;

    public PlayerSettingsContextListener(PlayerSettingsActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        PlayerSettingsActivityBase owner = this.owner;
        // The owner's injected flag is set before injecting, so repeat callbacks do nothing; the
        // Context argument is not used.
        if (!owner.injected) {
            owner.injected = true;
            ((PlayerSettingsInjection) owner.generatedComponent())
                    .injectPlayerSettings((PlayerSettingsActivity) owner);
        }
    }
}

/*
 * Ties a player's lifetime to the lifecycle through a shared PermissionLauncherEffect: start
 * creates a player if none is held, stop releases it, and every other event is ignored.
 */
package tv.arte.plus7.core.ui.compose.player;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStartStopObserver implements LifecycleEventObserver {
    public final PermissionLauncherEffect $effectHandle;

    public LifecycleStartStopObserver(PermissionLauncherEffect permissionLauncherEffect) {
        this.$effectHandle = permissionLauncherEffect;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            MutableState<Player> state = this.$effectHandle.launcherState;
            // The null check keeps a repeated start from replacing a player that was never
            // released. A start after a stop finds null, because releaseLauncher clears the state.
            if (state.getValue() == null) {
                state.setValue(this.$effectHandle.permissionManager.invoke());
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            this.$effectHandle.releaseLauncher();
        }
    }
}

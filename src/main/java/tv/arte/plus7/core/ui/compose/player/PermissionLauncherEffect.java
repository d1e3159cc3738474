/*
 * Owns at most one Player in snapshot state. The player is built from the permissionManager
 * factory by the lifecycle observer and torn down by releaseLauncher when the effect is forgotten
 * or abandoned. onRemembered creates nothing.
 */
package tv.arte.plus7.core.ui.compose.player;

import androidx.media3.common.Player;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class PermissionLauncherEffect implements RememberObserver {
    public final Function0<Player> permissionManager;

    /**
     * Structural equality means writing an equal value does not notify readers; null marks that no
     * player is held.
     */
    public final MutableState<Player> launcherState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public PermissionLauncherEffect(Function0<Player> permissionManager) {
        this.permissionManager = permissionManager;
    }

    public final void releaseLauncher() {
        MutableState<Player> state = this.launcherState;
        Player player = state.getValue();
        if (player != null) {
            player.release();
        }
        // Cleared even when already null, so repeated calls release a player only once.
        state.setValue(null);
    }

    @Override
    public final void onAbandoned() {
        releaseLauncher();
    }

    @Override
    public final void onForgotten() {
        releaseLauncher();
    }

    @Override
    public final void onRemembered() {
    }
}

package tv.arte.plus7.core.ui.compose.player;

import androidx.media3.common.Player;

import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.L0_2;
import androidx.compose.runtime.U0_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.v0_2;

public final class PermissionLauncherEffect implements v0_2 {
    public final com.urbanairship.permission.j_2 permissionManager;

    /**
     * Starts empty and holds at most one player at a time.
     */
    public final g0_2 launcherState = L0_2.e(null, U0_2.a);

    public PermissionLauncherEffect(com.urbanairship.permission.j_2 permissionManager) {
        this.permissionManager = permissionManager;
    }

    /**
     * Releases the held player and then clears the slot. A second call finds null and releases
     * nothing.
     */
    public final void releaseLauncher() {
        J0_2 state = this.launcherState;
        Player player = (Player) state.getValue();
        if (player != null) {
            player.release();
        }
        state.setValue(null);
    }

    @Override
    public final void b() {
        releaseLauncher();
    }

    @Override
    public final void c() {
        releaseLauncher();
    }

    @Override
    public final void d() {
    }
}

/*
 * On its a() callback, reads the current Player from the holder and, when one is present, passes
 * the stored PlayerStateSetter to that player's k0. With no player it does nothing.
 */
package tv.arte.plus7.core.ui.compose.player;

import androidx.compose.runtime.B_2;
import androidx.compose.runtime.J0_2;

public final class DisposeListener implements B_2 {
    public final PlayerStateSetter $listener;
    public final J0_2 $listenerHolder;

    public DisposeListener(PlayerStateSetter playerStateSetter, J0_2 listenerHolder) {
        this.$listener = playerStateSetter;
        this.$listenerHolder = listenerHolder;
    }

    @Override
    public final void a() {
        androidx.media3.common.Player player = (androidx.media3.common.Player) this.$listenerHolder.getValue();
        if (player != null) {
            player.k0(this.$listener);
        }
    }
}

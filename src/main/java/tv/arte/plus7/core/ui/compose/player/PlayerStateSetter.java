/*
 * Player listener whose u0 callback boxes its boolean argument and writes it into the shared
 * MutableState, so readers of that state see each new value.
 */
package tv.arte.plus7.core.ui.compose.player;

import androidx.media3.common.Player;

import androidx.compose.runtime.MutableState;

public final class PlayerStateSetter implements Player.Listener {
    public final MutableState<Boolean> $fullscreenState$delegate;

    public PlayerStateSetter(MutableState<Boolean> fullscreenState) {
        this.$fullscreenState$delegate = fullscreenState;
    }

    @Override
    public final void u0(boolean value) {
        this.$fullscreenState$delegate.setValue(Boolean.valueOf(value));
    }
}

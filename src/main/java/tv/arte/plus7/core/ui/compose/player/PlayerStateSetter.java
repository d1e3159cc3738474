package tv.arte.plus7.core.ui.compose.player;

import L1.B_2;

import androidx.compose.runtime.Z_2;

public final class PlayerStateSetter implements B_2.c_2 {
    public final Z_2<Boolean> $fullscreenState$delegate;

    public PlayerStateSetter(Z_2<Boolean> fullscreenState) {
        this.$fullscreenState$delegate = fullscreenState;
    }

    @Override
    public final void u0(boolean value) {
        this.$fullscreenState$delegate.setValue(Boolean.valueOf(value));
    }
}

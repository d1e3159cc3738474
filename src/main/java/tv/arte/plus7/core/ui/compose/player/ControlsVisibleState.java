/*
 * Supplies a boolean that is true only when the shared visibility state holds true and the
 * captured showControls flag is true. The state is read on each call and must hold a non-null
 * Boolean.
 */
package tv.arte.plus7.core.ui.compose.player;

import androidx.compose.runtime.MutableState;

public final class ControlsVisibleState implements kotlin.jvm.functions.Function0 {
    public final boolean $showControls;
    public final MutableState $visibleState$delegate;

    public ControlsVisibleState(boolean showControls, MutableState visibleState) {
        this.$showControls = showControls;
        this.$visibleState$delegate = visibleState;
    }

    @Override
    public final Object invoke() {
        return (Boolean) this.$visibleState$delegate.getValue() && this.$showControls;
    }
}

/*
 * Restart lambda that captures every argument of clipPlayer so it can be called again with only a
 * composer. On invoke it takes the composer from its first argument. It forwards the captured
 * state, ratio, overlay, callbacks, mute flag, alpha and shape in the order the constructor
 * received them. The flags come from the captured $$changed, not from the second argument.
 */
package app.live.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LiveStateOverlay implements Function2 {
    public final Function2 $overlay;
    public final float $ratio;
    public final TvGuideProgram $state;
    public final float $alpha;
    public final Function3 $shape;
    public final boolean $muted;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final int $$changed;

    public LiveStateOverlay(TvGuideProgram tvGuideProgram, float ratio, Function2 overlay, final Function0 onClick, final Function0 onLongClick, final boolean muted, final float alpha, final Function3 shape,
                            final int changed) {
        this.$state = tvGuideProgram;
        this.$ratio = ratio;
        this.$overlay = overlay;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$muted = muted;
        this.$alpha = alpha;
        this.$shape = shape;
        // These are the caller's original flags; invoke adds bit 1 before passing them through
        // updateChangedFlags.
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The call order must match clipPlayer's parameter list exactly, because the first three
        // captured values cannot be told apart by the shape and overlay function types.
        ProgramItemKt.clipPlayer(
                $state,
                $ratio,
                $overlay,
                $onClick,
                $onLongClick,
                $muted,
                $alpha,
                $shape,
                (Composer)o,
                RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}

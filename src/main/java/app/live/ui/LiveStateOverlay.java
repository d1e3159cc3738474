package app.live.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import m8.a_2;
import m8.p_2;
import m8.q_2;

/**
 * Re-invokes clipPlayer with every captured value; the composer is the only value taken from the
 * call.
 */
public final class LiveStateOverlay implements p_2 {
    public final p_2 $overlay;
    public final float $ratio;
    public final TvGuideProgram $state;
    public final float $alpha;
    public final q_2 $shape;
    public final boolean $muted;
    public final a_2 $onClick;
    public final a_2 $onLongClick;
    public final int $$changed;

    /**
     * Constructor order differs from field order; keep each argument on its field, since several
     * share a type.
     */
    public LiveStateOverlay(TvGuideProgram tvGuideProgram, float ratio, p_2 overlay, final a_2 onClick, final a_2 onLongClick, final boolean muted, final float alpha, final q_2 shape,
                            final int changed) {
        this.$state = tvGuideProgram;
        this.$ratio = ratio;
        this.$overlay = overlay;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$muted = muted;
        this.$alpha = alpha;
        this.$shape = shape;
        this.$$changed = changed;
    }

    @Override
    public final Object y(Object o, Object o2) {
        // Forwarded positionally, so order must match clipPlayer's parameters.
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

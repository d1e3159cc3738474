/*
 * Replays one WatchProgressBar call on the Composer given to invoke, using values captured when
 * the restart was built.
 */
package dorbetra;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Stores the box scope, action, fraction and enabled flag so WatchProgressBar can be called again
 * with them.
 */
public final class ProgressRestart implements Function2 {
    /**
     * The only flag word here, since unlike the label restarts there is no default mask to
     * forward.
     */
    public final int $$changed;
    public final BoxScope $boxScope;
    public final boolean $enabled;
    public final float $fraction;
    /**
     * Filled from the constructor's action argument and passed as the second argument of
     * WatchProgressBar.
     */
    public final Function0 $progress;

    public ProgressRestart(BoxScope boxScope, Function0 action, float fraction, boolean enabled, int changed) {
        this.$boxScope = boxScope;
        this.$progress = action;
        this.$fraction = fraction;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Bit 0 is ORed into the stored changed word before updateChangedFlags, and the second
        // invoke argument is only unboxed.
        TeaserBadgesKt.WatchProgressBar(this.$boxScope, this.$progress, this.$fraction, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}

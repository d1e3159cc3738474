/*
 * Restart lambda that calls programDetails again with the captured program state and styling,
 * taking the composer from its first argument. The flags are updateChangedFlags applied to the
 * captured $$changed with bit 1 ORed in.
 */
package app.live.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class StateContent implements Function2 {
    /**
     * Holds the TvGuideItemStyling, which goes straight to programDetails as its second argument.
     */
    public final TvGuideItemStyling $callbacks;
    public final TvGuideProgram $state;
    public final int $$changed;

    public StateContent(final TvGuideProgram tvGuideProgram, final TvGuideItemStyling tvGuideItemStyling,
                        final int changed) {
        this.$state = tvGuideProgram;
        this.$callbacks = tvGuideItemStyling;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ProgramItemKt.programDetails(this.$state, this.$callbacks, (Composer) o,
                RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}

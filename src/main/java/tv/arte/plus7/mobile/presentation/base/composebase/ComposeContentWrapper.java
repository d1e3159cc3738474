/*
 * Captures the arguments of a RefreshContainer call so that it can be replayed later against a
 * Composer, as a two-argument function returning Unit. invoke ignores the incoming changed value.
 * It derives the flags from the stored $$changed through updateChangedFlags and forwards $$default
 * unchanged together with the stored modifier, alignment, enabled flag, refresh callback, pull
 * state and content.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

public final class ComposeContentWrapper implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final androidx.compose.ui.b_2 $alignment;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onRefresh;
    public final androidx.compose.material3.pulltorefresh.b_2 $pullState;
    public final ComposableLambdaImpl $content;
    /**
     * The changed bitmask captured at construction; each invoke reuses it instead of the value it
     * is called with.
     */
    public final int $$changed;
    /**
     * Forwarded unchanged as the last argument of RefreshContainer.
     */
    public final int $$default;

    public ComposeContentWrapper(androidx.compose.ui.Modifier modifier,
                                 androidx.compose.ui.b_2 alignment,
                                 boolean enabled,
                                 kotlin.jvm.functions.Function0 onRefresh,
                                 androidx.compose.material3.pulltorefresh.b_2 pullState,
                                 ComposableLambdaImpl content,
                                 int changed,
                                 int defaults) {
        this.$modifier = modifier;
        this.$alignment = alignment;
        this.$enabled = enabled;
        this.$onRefresh = onRefresh;
        this.$pullState = pullState;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing 1 sets the lowest bit before adjustment; for example, a stored 6 becomes 7 and a
        // stored 7 stays 7.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        RefreshContainerKt.RefreshContainer(
                this.$modifier,
                this.$alignment,
                this.$enabled,
                this.$onRefresh,
                this.$pullState,
                this.$content,
                composer,
                updatedChanged,
                this.$$default);
        return Unit.INSTANCE;
    }
}

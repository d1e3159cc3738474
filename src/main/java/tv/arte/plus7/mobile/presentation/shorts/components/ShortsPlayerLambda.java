/*
 * Restart callback that calls ShortsPlayerComponentsKt.AllEpisodesButton again with seven captured
 * values and a flag word, using the composer passed as its first argument. The captured values
 * never change after construction.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda implementation of {@link kotlin.jvm.functions.Function2} for composable content.
 */
public final class ShortsPlayerLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // Bit 0 of changed is set before conversion, for example 0 becomes 1. The second argument
        // is cast to Number only, and its value is not used.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Values reach AllEpisodesButton strictly by position: the two Strings, then the two
        // booleans, then the Function0, Function1 and Function2 callbacks. The field names play no
        // part in the matching, so swapping two same-typed constructor arguments changes what the
        // button receives.
        tv.arte.plus7.mobile.presentation.shorts.components.ShortsPlayerComponentsKt.AllEpisodesButton(onTrack, onNav, ssttrack, onRetry, onBack, isCollapsed, toggleCollapsed, composer, $changed);
        return kotlin.Unit.INSTANCE;
    }

    public ShortsPlayerLambda(String onTrack, String onNav, boolean ssttrack, boolean onRetry, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 isCollapsed, kotlin.jvm.functions.Function2 toggleCollapsed, int changed) {
        this.onTrack = onTrack;
        this.onNav = onNav;
        this.ssttrack = ssttrack;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.isCollapsed = isCollapsed;
        this.toggleCollapsed = toggleCollapsed;
        this.changed = changed;
    }
    
    public final String onTrack;
    public final String onNav;
    public final boolean ssttrack;
    public final boolean onRetry;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 isCollapsed;
    public final kotlin.jvm.functions.Function2 toggleCollapsed;
    public final int changed;
}

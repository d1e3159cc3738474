/*
 * Restart callback that draws ShortsBackdrop.LoadImage again with the modifier, text and flags
 * captured at creation. Only the composer, taken from the first argument, changes between calls.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda implementation of {@link kotlin.jvm.functions.Function2} for composable content.
 */
public final class ShortsFooterLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // OR-ing 1 sets bit 0 before updateChangedFlags: changed 4 becomes 5, and 5 stays 5. The
        // second argument is unboxed and its value discarded, but a non-Number there throws
        // ClassCastException.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        tv.arte.plus7.mobile.presentation.shorts.components.ShortsBackdrop.LoadImage(modifier, text, composer, $changed);
        return kotlin.Unit.INSTANCE;
    }

    public ShortsFooterLambda(androidx.compose.ui.Modifier modifier, String text, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }
    
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final int changed;
}

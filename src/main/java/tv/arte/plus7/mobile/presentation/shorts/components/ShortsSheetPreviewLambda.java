/*
 * Restart callback that calls ShortsDividerSheet.Divider again, passing only a converted flag word
 * and the composer taken from its first argument.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda implementation of {@link kotlin.jvm.functions.Function2} for composable content.
 */
public final class ShortsSheetPreviewLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Unlike the other restart callbacks, Divider receives the flag word first and the
        // composer second. Changed 0 enters updateChangedFlags as 1.
        tv.arte.plus7.mobile.presentation.shorts.components.ShortsDividerSheet.Divider($changed, composer);
        return kotlin.Unit.INSTANCE;
    }

    public ShortsSheetPreviewLambda(int changed) {
        super();
        this.changed = changed;
    }
    
    public final int changed;
}

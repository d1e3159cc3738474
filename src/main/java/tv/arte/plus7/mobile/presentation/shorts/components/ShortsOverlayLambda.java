/*
 * Restart callback for ShortsPlayerComponentsKt.ShortLinkedContent: it reuses the captured
 * modifier, linked-content item and onClickLink callback, and takes only the composer from its
 * first argument. The callback is passed on as is, so a click on the drawn content reaches the
 * same onClickLink object each time.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda implementation of {@link kotlin.jvm.functions.Function2} for composable content.
 */
public final class ShortsOverlayLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // changed | 1 sets bit 0 before updateChangedFlags, for example 2 becomes 3. The second
        // argument must be a Number or the cast throws, and its value is ignored.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        tv.arte.plus7.mobile.presentation.shorts.components.ShortsPlayerComponentsKt.ShortLinkedContent(modifier, item, onClickLink, composer, $changed);
        return kotlin.Unit.INSTANCE;
    }

    public ShortsOverlayLambda(androidx.compose.ui.Modifier modifier, tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent item, kotlin.jvm.functions.Function0 onClickLink, int changed) {
        this.modifier = modifier;
        this.item = item;
        this.onClickLink = onClickLink;
        this.changed = changed;
    }
    
    public final androidx.compose.ui.Modifier modifier;
    public final tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent item;
    public final kotlin.jvm.functions.Function0 onClickLink;
    public final int changed;
}

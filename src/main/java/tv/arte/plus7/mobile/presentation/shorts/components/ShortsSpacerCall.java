package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposableFunction2;
import kotlin.Unit;

/**
 * Restart lambda for ShortsSpacer, holding the last modifier and size.
 */
public final class ShortsSpacerCall implements ComposableFunction2 {
    public final int changed;
    public final Modifier modifier;
    public final float size;

    public ShortsSpacerCall(Modifier modifier, float size, int changed) {
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forcing bit 0 keeps the restarted spacer from skipping.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ShortsScreenKt.ShortsSpacer(modifier, size, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

/*
 * Captures the modifier, size and flag word of one ShortsScreenKt.ShortsSpacer call and replays it
 * with the Composer given to invoke.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShortsSpacerCall implements Function2 {
    public final int changed;
    public final Modifier modifier;
    /**
     * Size as a plain float, passed straight through with no unit conversion here.
     */
    public final float size;

    public ShortsSpacerCall(Modifier modifier, float size, int changed) {
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is set on changed before updateChangedFlags, so a stored 0 becomes 1.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ShortsScreenKt.ShortsSpacer(modifier, size, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

/*
 * Captures one ShortsOverlayComponentKt.ShortsOverlay call, storing the modifier, selected flag,
 * onClick and onChange callbacks and the flag word. It replays the call with the Composer given to
 * invoke.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ShortsOverlayCall implements Function2 {
    public final int changed;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Modifier modifier;
    public final boolean selected;

    /**
     * The constructor parameters are in the order the overlay expects: modifier, selected,
     * onClick, onChange. invoke forwards them in that same order.
     */
    public ShortsOverlayCall(Modifier modifier, boolean selected, Function0 onClick, Function1 onChange, int changed) {
        this.modifier = modifier;
        this.selected = selected;
        this.onClick = onClick;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed | 1 sets the lowest bit, so 6 becomes 7, before updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean isSelected = this.selected;
        ShortsOverlayComponentKt.ShortsOverlay(this.modifier, isSelected, this.onClick, this.onChange, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

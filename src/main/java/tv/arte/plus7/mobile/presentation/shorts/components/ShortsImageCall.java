/*
 * Captures the arguments of one ShortsOnboardingComponentKt.ShortsImage call so the call can be
 * replayed with a fresh Composer. Each invoke repeats it with the stored modifier and painter.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShortsImageCall implements Function2 {
    public final int changed;
    public final Modifier modifier;
    public final Painter painter;

    public ShortsImageCall(Modifier modifier, Painter painter, int changed) {
        this.modifier = modifier;
        this.painter = painter;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the stored flags before updateChangedFlags, so a stored 0 goes in as
        // 1 and a stored 4 goes in as 5.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShortsOnboardingComponentKt.ShortsImage(this.modifier, this.painter, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

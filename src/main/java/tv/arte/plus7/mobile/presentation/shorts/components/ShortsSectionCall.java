/*
 * Captures the modifier, visibility flag and flag word of one
 * ShortsOnboardingComponentKt.ShortsSection call and replays it with the Composer passed to
 * invoke.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShortsSectionCall implements Function2 {
    public final int changed;
    /**
     * Forwarded as the section's second argument exactly as captured.
     */
    public final boolean visible;
    public final Modifier modifier;

    public ShortsSectionCall(Modifier modifier, boolean visible, int changed) {
        this.modifier = modifier;
        this.visible = visible;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed | 1 turns an even stored value odd, so 10 becomes 11, before updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShortsOnboardingComponentKt.ShortsSection(this.modifier, this.visible, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

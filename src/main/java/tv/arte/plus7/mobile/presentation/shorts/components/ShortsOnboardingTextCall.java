/*
 * Captures the modifier, label and flag word of one ShortsOnboardingOverlayKt.ShortsOnboardingText
 * call and replays it against whatever Composer invoke receives.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShortsOnboardingTextCall implements Function2 {
    public final int changed;
    public final String label;
    public final Modifier modifier;

    public ShortsOnboardingTextCall(Modifier modifier, String label, int changed) {
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word is ORed with 1 before updateChangedFlags, so a stored 8 is passed in as 9.
        // The label is passed on unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShortsOnboardingOverlayKt.ShortsOnboardingText(this.modifier, this.label, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

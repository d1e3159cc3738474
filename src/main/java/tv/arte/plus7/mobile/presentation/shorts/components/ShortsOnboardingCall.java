/*
 * Captures one ShortsOnboardingOverlayKt.ShortsOnboardingOverlay call, including its modifier,
 * text, onSelect and onDismiss callbacks and two flag words. This lets the call be replayed
 * against a new Composer.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ShortsOnboardingCall implements Function2 {
    public final int changed;
    /**
     * Second flag word, passed as the overlay's last argument exactly as stored. Unlike changed,
     * it is not adjusted first.
     */
    public final int flags;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final String text;

    public ShortsOnboardingCall(Modifier modifier, String text, Function1 onSelect, Function0 onDismiss, int changed, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 1 ORed in and passes through updateChangedFlags; for example, a
        // stored 2 becomes 3 before that call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 action = this.onDismiss;
        int defaultFlags = this.flags;
        ShortsOnboardingOverlayKt.ShortsOnboardingOverlay(this.modifier, this.text, this.onSelect, action, composer, updatedChanged, defaultFlags);
        return Unit.INSTANCE;
    }
}

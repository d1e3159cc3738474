/*
 * Captures one ShortsOnboardingComponentKt.ShortsProgress call, with its modifier, progress value,
 * active flag and two flag words. It replays the call with the Composer given to invoke.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShortsProgressCall implements Function2 {
    public final boolean active;
    public final int changed;
    public final int flags;
    public final Modifier modifier;
    /**
     * Progress is stored as a float and forwarded unchanged; this class applies no range check.
     */
    public final float progress;

    public ShortsProgressCall(Modifier modifier, float progress, boolean active, int changed, int flags) {
        this.modifier = modifier;
        this.progress = progress;
        this.active = active;
        this.changed = changed;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 1 ORed in before updateChangedFlags, while flags goes through as
        // stored. For example, changed 0 and flags 2 arrive as updateChangedFlags(1) and 2.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean isActive = this.active;
        int defaultFlags = this.flags;
        ShortsOnboardingComponentKt.ShortsProgress(this.modifier, this.progress, isActive, composer, updatedChanged, defaultFlags);
        return Unit.INSTANCE;
    }
}

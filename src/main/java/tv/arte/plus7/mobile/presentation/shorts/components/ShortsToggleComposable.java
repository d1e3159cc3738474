/*
 * Restart block for the ShortsToggle composable. When Compose invokes it with a Composer, it runs
 * ShortsToggle again with the captured isActive flag and the stored change mask.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShortsToggleComposable implements Function2 {
    public final boolean $isActive;
    public final int $$changed;

    public ShortsToggleComposable(boolean isActive, int changed) {
        this.$isActive = isActive;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting the lowest bit of the mask marks the re-run as forced before updateChangedFlags
        // normalises it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ShortsPlayerComponentsKt.ShortsToggle(this.$isActive, composer, changed);
        return Unit.INSTANCE;
    }
}

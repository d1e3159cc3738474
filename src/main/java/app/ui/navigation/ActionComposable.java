/*
 * Kotlin Function2 that repeats a call to AppBarComposables.UpArrowButton with the click action
 * stored at construction, using the composer passed in as its first argument.
 */
package app.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ActionComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 action;
    public final int flags;

    public ActionComposable(
            final int flags,
            final kotlin.jvm.functions.Function0 action
    ) {
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object param) {
        Composer currentComposer = (Composer)composer;
        ((Integer)param).intValue();
        // Setting bit 0 before updateChangedFlags leaves only the lowest bit forced on: stored
        // flags 6 become 7, and 7 stays 7.
        int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        AppBarComposables.UpArrowButton(this.action, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}

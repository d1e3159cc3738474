/*
 * Kotlin Function2 that repeats a ListItemComposables.ListItem call with the enabled flag, index
 * and click callback captured at construction.
 */
package app.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ListComposable implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final int index;
    public final kotlin.jvm.functions.Function1 onClick;
    public final int flags;

    public ListComposable(final boolean enabled, final int index, final kotlin.jvm.functions.Function1 onClick, final int flags) {
        this.enabled = enabled;
        this.index = index;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object param) {
        Composer currentComposer = (Composer)composer;
        ((Integer)param).intValue();
        // OR-ing 1 sets the lowest bit of the captured flags: 0 becomes 1, 4 becomes 5, and 5 is
        // unchanged. The result then goes through updateChangedFlags before ListItem sees it.
        int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);

        ListItemComposables.ListItem(this.enabled, this.index, this.onClick, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin Function2 that holds every argument of AppBarComposables.TopAppBar except the composer,
 * and repeats that call each time it is invoked. The composer comes from the first argument. The
 * flags are the captured ones with bit 0 set, run through updateChangedFlags.
 */
package app.ui.navigation;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ComposeCallWrapper implements kotlin.jvm.functions.Function2 {
    public final MutableState state;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onAction;
    public final java.util.ArrayList items;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final int flags;
    /**
     * The showUpArrow state, the items list and both callbacks are stored as given. The list
     * reference itself is kept, so later changes to its contents are seen by the next invoke.
     */
    public ComposeCallWrapper(final MutableState showUpArrow, final boolean enabled, final kotlin.jvm.functions.Function0 onAction, final java.util.ArrayList items, final kotlin.jvm.functions.Function1 onItemClick, final int i2) {
        this.state = showUpArrow;
        this.enabled = enabled;
        this.onAction = onAction;
        this.items = items;
        this.onItemClick = onItemClick;
        this.flags = i2;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        final int i = this.flags | 1;
        int n = RecomposeScopeImplKt.updateChangedFlags(i);

        AppBarComposables.TopAppBar(this.state, this.enabled, this.onAction, this.items, this.onItemClick, $composer, n);
        return Unit.INSTANCE;
    }
}

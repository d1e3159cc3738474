/*
 * Restart lambda that calls contextMenuIcon again with the captured modifier and click handler,
 * taking the composer from its first argument.
 */
package app.live.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveStateContent implements Function2 {
    public final Function0 $onClick;
    public final int $$changed;
    public final Modifier $modifier;

    public LiveStateContent(int changed, Modifier modifier, Function0 onClick) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer _current = (Composer) obj;
        Function0 $composable = $onClick;
        Modifier $modifier = this.$modifier;
        // The flags come from the captured $$changed rather than from the second argument, with
        // bit 1 ORed in first (6 becomes 7) and then passed through updateChangedFlags; arguments
        // go in the order flags, composer, modifier, handler.
        ProgramItemKt.contextMenuIcon(
                RecomposeScopeImplKt.updateChangedFlags($$changed | 1),
                _current,
                $modifier,
                $composable);
        return Unit.INSTANCE;
    }
}

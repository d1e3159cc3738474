package app.live.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import m8.a_2;
import m8.p_2;

/**
 * Re-invokes contextMenuIcon with the captured modifier, click action and flags; the composer is
 * the only value taken from the call.
 */
public final class LiveStateContent implements p_2 {
    public final a_2 $onClick;
    public final int $$changed;
    public final Modifier $modifier;

    public LiveStateContent(int changed, Modifier modifier, a_2 onClick) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object y(Object obj, Object obj2) {
        Composer _current = (Composer) obj;
        a_2 $composable = $onClick;
        Modifier $modifier = this.$modifier;
        // Argument order differs from the constructor: flags, composer, modifier, then onClick.
        ProgramItemKt.contextMenuIcon(
                RecomposeScopeImplKt.updateChangedFlags($$changed | 1),
                _current,
                $modifier,
                $composable);
        return Unit.INSTANCE;
    }
}

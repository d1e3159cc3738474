package tv.arte.plus7.mobile.presentation.dialog.longpress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import m8.l_2;
import m8.p_2;

/**
 * Captured arguments for re-running showLongPressActions; the composer arrives in p1 and p2 is
 * ignored.
 */
public final class LongPressContentLambda implements p_2 {
    public final int $changed;
    public final l_2 $onDismiss;
    public final Modifier $modifier;
    public final long $maxHeight;
    public final List $items;

    public LongPressContentLambda(Modifier modifier, List items, l_2 onDismiss, long maxHeight, int changed) {
        this.$modifier = modifier;
        this.$items = items;
        this.$onDismiss = onDismiss;
        this.$maxHeight = maxHeight;
        this.$changed = changed;
    }

    @Override
    public final Object y(Object p1, Object p2) {
        Composer $composer = (Composer) p1;

        // The changed flags are passed with the low bit forced on, e.g. 4 becomes 5 and 5 stays 5.
        LongPressActionsKt.showLongPressActions(
            this.$modifier,
            this.$items,
            this.$onDismiss,
            this.$maxHeight,
            $composer,
            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1)
        );

        return Unit.INSTANCE;
    }
}

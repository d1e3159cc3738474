/*
 * Captures the arguments of one showLongPressActions call so the same call can be run again with
 * whatever Composer is passed in. invoke ignores its second argument and always returns
 * Unit.INSTANCE.
 */
package tv.arte.plus7.mobile.presentation.dialog.longpress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LongPressContentLambda implements Function2 {
    public final int $changed;
    public final Function1 $onDismiss;
    public final Modifier $modifier;
    public final long $maxHeight;
    public final List $items;

    public LongPressContentLambda(Modifier modifier, List items, Function1 onDismiss, long maxHeight, int changed) {
        this.$modifier = modifier;
        this.$items = items;
        this.$onDismiss = onDismiss;
        this.$maxHeight = maxHeight;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;

        // Re-issues the call with the stored modifier, items, dismiss callback and height. The
        // stored changed flags get their lowest bit set before updateChangedFlags, so a stored 4
        // is passed as updateChangedFlags(5).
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

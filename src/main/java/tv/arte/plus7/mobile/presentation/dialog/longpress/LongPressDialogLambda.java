/*
 * Composable body of the long-press dialog. On every invocation it reads the current list from
 * $items$delegate and passes it to showLongPressActions, together with a FillElement modifier and
 * a click handler bound to the dialog.
 */
package tv.arte.plus7.mobile.presentation.dialog.longpress;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.U_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LongPressDialogLambda implements Function2 {
    public final LongPressBottomSheetDialog $dialog;
    public final MutableState $items$delegate;

    public LongPressDialogLambda(LongPressBottomSheetDialog dialog, MutableState itemsDelegate) {
        this.$dialog = dialog;
        this.$items$delegate = itemsDelegate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composable = (Composer) p1;
        int flags = ((Number) p2).intValue();
        // Skip path: when flags & 3 equals 2 (for example flags 6) and u() returns true, only z()
        // runs and showLongPressActions is not called.
        if ((flags & 3) == 2 && $composable.u()) {
            $composable.z();
        } else {
            FillElement fillModifier = U_2.a;
            MutableState itemsDelegate = this.$items$delegate;

            List items = (List) itemsDelegate.getValue();

            $composable.N(-1281439468);
            LongPressBottomSheetDialog dialog = this.$dialog;

            boolean changed = $composable.l(dialog);

            // remembered click handler, recreated when the dialog changes
            Object onItemClick = $composable.f();
            // A new LongPressActionClickHandler is built and handed to G only if l(dialog)
            // returned true or f() returned Composer.a_2.a; otherwise the object from f() is
            // reused as the handler.
            if (changed || onItemClick == Composer.a_2.a) {
                onItemClick = new LongPressActionClickHandler(dialog);

                $composable.G(onItemClick);
            }

            $composable.F();

            LongPressActionsKt.showLongPressActions(
                fillModifier,
                items,
                (Function1) onItemClick,
                0L,
                $composable,
                6
            );

        }
        return Unit.INSTANCE;
    }
}

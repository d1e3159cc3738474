/*
 * Stores the arguments of one ShareBottomSheetScreen call: the options, the title and close-button
 * switches, the close callback and the changed flags. The same call can then be repeated with a
 * new Composer, and the second invoke argument is ignored.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.collections.builders.ListBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShareBottomSheetScreenLambda implements Function2 {
    public final int $changed;
    public final boolean $showTitle;
    public final ListBuilder $options;
    public final Function1 $onClose;
    public final boolean $showCloseButton;

    public ShareBottomSheetScreenLambda(ListBuilder options, boolean showTitle, boolean showCloseButton, Function1 onClose, int changed) {
        this.$options = options;
        this.$showTitle = showTitle;
        this.$showCloseButton = showCloseButton;
        this.$onClose = onClose;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composable = (Composer) p1;

        // The stored changed value gets its lowest bit set before updateChangedFlags, so a stored
        // 0 becomes updateChangedFlags(1).
        ShareBottomSheetScreenKt.ShareBottomSheetScreen(
            this.$options,
            this.$showTitle,
            this.$showCloseButton,
            this.$onClose,
            $composable,
            RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1)
        );

        return Unit.INSTANCE;
    }
}

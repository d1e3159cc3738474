/*
 * No-argument callback that passes its stored share item to onAction only when dismissed was false
 * at construction. The flag is final, so each instance either always forwards or never does.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShareDialogDismissAction implements Function0<Unit> {
    public final boolean $dismissed;
    public final Function1<ShareDialogViewModel.ShareItem, Unit> $onAction;
    public final ShareDialogViewModel.ShareItem $shareItem;

    public ShareDialogDismissAction(boolean dismissed, Function1<ShareDialogViewModel.ShareItem, Unit> onAction, ShareDialogViewModel.ShareItem shareItem) {
        this.$dismissed = dismissed;
        this.$onAction = onAction;
        this.$shareItem = shareItem;
    }

    @Override
    public final Unit invoke() {
        // Example: an instance built with dismissed true just returns Unit.
        if (!this.$dismissed) {
            this.$onAction.invoke(this.$shareItem);
        }
        return Unit.INSTANCE;
    }
}

package tv.arte.plus7.mobile.presentation.dialog.sharedialog;

import kotlin.Unit;

import m8.a_2;
import m8.l_2;

/**
 * Deferred share action whose dismissed flag is fixed at construction; when it is true, invoking
 * this never calls onAction.
 */
public final class ShareDialogDismissAction implements a_2 {
    public final boolean $dismissed;
    public final l_2 $onAction;
    public final ShareDialogViewModel.ShareItem $shareItem;

    public ShareDialogDismissAction(boolean dismissed, l_2 onAction, ShareDialogViewModel.ShareItem shareItem) {
        this.$dismissed = dismissed;
        this.$onAction = onAction;
        this.$shareItem = shareItem;
    }

    @Override
    public final Object invoke() {
        if (!this.$dismissed) {
            this.$onAction.invoke(this.$shareItem);
        }
        return Unit.INSTANCE;
    }
}

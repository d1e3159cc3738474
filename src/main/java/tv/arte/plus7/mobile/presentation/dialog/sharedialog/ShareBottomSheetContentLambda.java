/*
 * Composable body of the share bottom sheet. Unless the skip path is taken, it renders
 * ShareBottomSheetScreen with the dialog's view model, calling getViewModel() again on each
 * invocation.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ShareBottomSheetContentLambda implements Function2 {
    public final ShareBottomSheetDialog $dialog;

    public ShareBottomSheetContentLambda(ShareBottomSheetDialog dialog) {
        this.$dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composable = (Composer) p1;
        int flags = ((Number) p2).intValue();
        // With flags such as 2 or 6, where flags & 3 is 2, and u() returning true, only z() runs.
        if ((flags & 3) == 2 && $composable.u()) {
            $composable.z();
        } else {
            ShareBottomSheetScreenKt.ShareBottomSheetScreen(
                    this.$dialog.getViewModel(),
                    $composable,
                    0
            );
        }
        return Unit.INSTANCE;
    }
}

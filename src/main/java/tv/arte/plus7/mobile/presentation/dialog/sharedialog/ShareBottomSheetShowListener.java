/*
 * Adjusts the sheet when the dialog appears: for a BottomSheetDialog it looks up the
 * design_bottom_sheet view, gives its BottomSheetBehavior state 3 and turns on skipCollapsed.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShareBottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface it) {
        // Any other DialogInterface, or a dialog lacking that view, is left unchanged.
        AppCompatDialog dialog = (it instanceof BottomSheetDialog ? (BottomSheetDialog) it : null);
        if (dialog != null) {
            View found = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (found != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(found);

                behavior.setState(3);

                behavior.setSkipCollapsed(true);
            }
        }
    }
}

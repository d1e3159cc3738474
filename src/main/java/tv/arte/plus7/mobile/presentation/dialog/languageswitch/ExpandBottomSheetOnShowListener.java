/*
 * Opens the language dialog's bottom sheet fully as soon as the dialog is shown. A dialog that is
 * not a BottomSheetDialog, or one that lacks the language content view, is left unchanged.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import tv.arte.plus7.mobile.R;

public final class ExpandBottomSheetOnShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(final DialogInterface dialog) {
        AppCompatDialog sheetDialog;
        if (dialog instanceof BottomSheetDialog) {
            sheetDialog = (BottomSheetDialog) dialog;
        } else {
            sheetDialog = null;
        }
        if (sheetDialog != null) {
            View bottomSheetView = sheetDialog.findViewById(R.id.layout_content_language_dialog);
            if (bottomSheetView != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetView);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With the collapsed state skipped, dragging the expanded sheet down hides it
                // instead of stopping at the collapsed height.
                behavior.setSkipCollapsed(true);
            }
        }
    }
}

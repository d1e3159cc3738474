/*
 * AlertDialog on the given activity, styled with Theme_Arte_AlertDialog.
 */
package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import tv.arte.plus7.R;

public final class ThemedAlertDialog extends AlertDialog {
    public ThemedAlertDialog(Activity activity) {
        // dialog theme style resource
        super(activity, R.style.Theme_Arte_AlertDialog);
    }
}

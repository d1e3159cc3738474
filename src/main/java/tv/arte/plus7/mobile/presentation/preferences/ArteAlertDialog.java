/*
 * AlertDialog subclass whose only constructor takes a Context and always applies the
 * R.style.Theme_Arte_AlertDialog style, so callers never pass a theme.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.app.AlertDialog;
import android.content.Context;
import tv.arte.plus7.mobile.R;

public final class ArteAlertDialog extends AlertDialog {

    public static final int unset = 0;

    public ArteAlertDialog(Context context) {
        // dialog theme resource
        super(context, R.style.Theme_Arte_AlertDialog);
    }
}

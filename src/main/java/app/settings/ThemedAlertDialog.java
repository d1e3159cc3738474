package app.settings;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Every instance uses the same fixed theme id.
 */
public final class ThemedAlertDialog extends AlertDialog {
    public ThemedAlertDialog(Activity activity) {
        // dialog theme style resource
        super(activity, 2132083587);
    }
}

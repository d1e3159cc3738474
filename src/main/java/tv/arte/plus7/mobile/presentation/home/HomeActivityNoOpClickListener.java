package tv.arte.plus7.mobile.presentation.home;

import android.content.DialogInterface;

/**
 * The dialog button does nothing else.
 */
public final class HomeActivityNoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // only reads the static field; the value is unused
        int value = HomeActivityMobile.DEFAULT_VALUE2;
    }
}

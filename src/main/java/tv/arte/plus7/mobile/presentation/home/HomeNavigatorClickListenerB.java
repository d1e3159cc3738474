/*
 * Dialog button handler that calls reportUnknownError(true, false) on the activity's navigator
 * whatever button was pressed; the A and C listeners do the same.
 */
package tv.arte.plus7.mobile.presentation.home;

import android.content.DialogInterface;


public final class HomeNavigatorClickListenerB implements DialogInterface.OnClickListener {
    public final HomeActivityMobile activity;

    public HomeNavigatorClickListenerB(HomeActivityMobile activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = HomeActivityMobile.DEFAULT_VALUE2;
        this.activity.getNavigator().reportUnknownError(true, false);
    }
}

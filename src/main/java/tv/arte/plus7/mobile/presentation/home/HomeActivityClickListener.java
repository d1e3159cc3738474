/*
 * Dialog button handler that asks the activity's navigator to show age verification, whichever
 * button or dialog triggered it.
 */
package tv.arte.plus7.mobile.presentation.home;

import android.content.DialogInterface;

public final class HomeActivityClickListener implements DialogInterface.OnClickListener {
    public final HomeActivityMobile activity;

    public HomeActivityClickListener(HomeActivityMobile activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = HomeActivityMobile.DEFAULT_VALUE2;
        this.activity.getNavigator().showAgeVerification();
    }
}

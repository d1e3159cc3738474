/*
 * Calls LoginPortraitHiltActivity.inject() when the activity's context becomes available; the
 * override there guards with its own flag, so the portrait injector runs once.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login;

import android.content.Context;

import androidx.activity.ComponentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LoginPortraitContextListener implements OnContextAvailableListener {
    public final LoginPortraitHiltActivity activity;

    public LoginPortraitContextListener(LoginPortraitHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        this.activity.inject();
    }
}

package tv.arte.plus7.mobile.presentation.arteclub.login;

import androidx.activity.ComponentActivity;

import contextaware.ContextAvailableListener;

/**
 * Added alongside the parent's listener. Both end in the overridden inject(), whose flag limits it
 * to one run.
 */
public final class LoginPortraitContextListener implements ContextAvailableListener {
    public final LoginPortraitHiltActivity activity;

    public LoginPortraitContextListener(LoginPortraitHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(ComponentActivity componentActivity) {
        this.activity.inject();
    }
}

package tv.arte.plus7.mobile.presentation.arteclub.login;

import androidx.activity.ComponentActivity;

import contextaware.ContextAvailableListener;

/**
 * Registered by the LoginHiltActivity constructor and fired during onCreate when the context
 * becomes available.
 */
public final class LoginActivityContextListener implements ContextAvailableListener {
    public final LoginHiltActivity loginActivity;

    public LoginActivityContextListener(LoginHiltActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onContextAvailable(ComponentActivity context) {
        // This is a virtual call, so a subclass override of inject() runs instead.
        this.loginActivity.inject();
    }
}

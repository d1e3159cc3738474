/*
 * Bridges the activity's context-available callback to LoginHiltActivity.inject(), so member
 * injection runs once a context exists and, since ComponentActivity dispatches these listeners
 * from its onCreate, before the activity's own onCreate code.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login;

import android.content.Context;

import androidx.activity.ComponentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LoginActivityContextListener implements OnContextAvailableListener {
    public final LoginHiltActivity loginActivity;

    public LoginActivityContextListener(LoginHiltActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.loginActivity.inject();
    }
}

/*
 * Context-available callback registered by HiltHomeActivityMobileBase. It ignores the Context and
 * calls injectActivity, whose injected flag turns later calls into no-ops.
 */
package tv.arte.plus7.mobile.presentation.home;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class HomeActivityMobileContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltHomeActivityMobileBase activity;

    public HomeActivityMobileContextListener(HiltHomeActivityMobileBase base) {
        this.activity = base;
    }

    @Override
    public final void onContextAvailable(Context it) {
        this.activity.injectActivity();
    }
}

/*
 * Performs the cast proxy activity's one-time injection when its context becomes available, using
 * the host's injected flag to ignore later callbacks.
 */
package app.cast;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.playback.cast.CastProxyActivity;

/**
 * Injects the host activity once, when its context becomes available.
 */
public final class ActivityInjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectedArteActivity host;

    public ActivityInjectionListener(InjectedArteActivity host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context activity) {
        InjectedArteActivity injectedArteActivity = host;
        // The flag is set before inject runs, so a repeated callback skips it; the cast fails
        // unless the host is a CastProxyActivity.
        if (!injectedArteActivity.injected) {
            injectedArteActivity.injected = true;
            ((CastProxyInjector) injectedArteActivity.generatedComponent()).inject((CastProxyActivity) injectedArteActivity);
        }
    }
}

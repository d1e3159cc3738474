/*
 * One listener class serves two activity bases. When a context becomes available, it casts the
 * stored activity according to listenerKind and calls that base's injection method, ignoring the
 * Context argument.
 */
package tv.arte.plus7.mobile.presentation.home;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.shorts.ShortsArteActivityBase;

/**
 * Runs the right injection once context is available: kind 0 targets HiltHomeActivityBase, any
 * other kind targets ShortsArteActivityBase.
 */
public final class HomeActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final int listenerKind;
    public final ArteActivity activity;

    public HomeActivityContextListener(ArteActivity activity, int listenerKind) {
        this.listenerKind = listenerKind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        switch (this.listenerKind) {
            case 0:
                ((HiltHomeActivityBase) this.activity).injectActivity();
                break;
            default:
                ((ShortsArteActivityBase) this.activity).inject();
                break;
        }
    }
}

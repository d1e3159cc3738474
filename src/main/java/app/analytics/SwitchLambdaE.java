/*
 * Serves three zero-argument results by the selector: a log line naming the manager's current
 * session ID, a program's lazy availability, or a new network-change listener for a
 * BaseComposeFragment.
 */
package app.analytics;

import kotlin.jvm.functions.Function0;

import tv.arte.plus7.core.model.emac.EmacProgram;
import tv.arte.plus7.core.ui.connectivity.NetworkChangeDisplayListener;
import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

public final class SwitchLambdaE implements Function0 {
    public final int selector;
    /**
     * Its expected type follows the selector, and a mismatch throws ClassCastException.
     */
    public final Object target;

    public SwitchLambdaE(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object networkChangeDisplayListener;
        Object obj = this.target;
        switch (this.selector) {
            case 0:
                return "New session: " + ((AnalyticsManager) obj).sessionId;
            case 1:
                return EmacProgram.lazyAvailability((EmacProgram) obj);
            default:
                // Each call builds a new listener that wraps a new CastConnectionListener for the
                // fragment, so no instance is shared between calls.
                networkChangeDisplayListener = new NetworkChangeDisplayListener(new BaseComposeFragment.CastConnectionListener((BaseComposeFragment) obj));
                break;
        }
        return networkChangeDisplayListener;
    }
}

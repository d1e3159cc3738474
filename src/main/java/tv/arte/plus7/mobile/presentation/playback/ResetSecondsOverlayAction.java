/*
 * Kotlin callback that ends a fast-forward overlay gesture. It notifies the overlay's listener, if
 * any, then hides the seconds view and resets its count to zero.
 */
package tv.arte.plus7.mobile.presentation.playback;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import tv.arte.plus7.mobile.presentation.playback.overlay.SecondsViewOverlay;

public final class ResetSecondsOverlayAction implements Function0 {
    public final FastForwardOverlay overlay;

    public ResetSecondsOverlayAction(FastForwardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override public Object invoke() {
        FastForwardOverlay.Listener listener = this.overlay.listener;
        if (listener != null) {
            listener.onFinished();
        }

        SecondsViewOverlay secondsView = this.overlay.secondsView;
        // 4 is View.INVISIBLE, so the view keeps its layout space while hidden.
        secondsView.setVisibility(4);
        secondsView.setSeconds(0);
        secondsView.reset();
        return Unit.INSTANCE;
    }
}

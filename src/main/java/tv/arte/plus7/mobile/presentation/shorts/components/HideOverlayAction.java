/*
 * Callback that hides the overlay and shows the hint. It writes false to showOverlayState and true
 * to hintState, which are the reverse of the writes ShowOverlayAction makes when its flag is true.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HideOverlayAction implements Function0 {
    public final MutableState showOverlayState;
    public final MutableState hintState;

    public HideOverlayAction(MutableState showOverlayState, MutableState hintState) {
        this.showOverlayState = showOverlayState;
        this.hintState = hintState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean valueOf = Boolean.valueOf(false);
        MutableState overlayState = this.showOverlayState;
        // Both writes go to Compose MutableState, so anything reading either state recomposes
        // after the call.
        overlayState.setValue(valueOf);
        Boolean valueOf2 = Boolean.valueOf(true);
        MutableState hint = this.hintState;
        hint.setValue(valueOf2);
        return Unit.INSTANCE;
    }
}

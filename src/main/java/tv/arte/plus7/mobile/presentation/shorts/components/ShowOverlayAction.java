/*
 * Callback that shows the overlay and hides the hint when the captured overlay flag is true. When
 * the flag is false it writes nothing and just returns Unit.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ShowOverlayAction implements Function0 {
    public final MutableState hintState;
    public final boolean overlay;
    public final MutableState overlayState;

    public ShowOverlayAction(boolean overlay, MutableState overlayState, MutableState hintState) {
        this.overlay = overlay;
        this.overlayState = overlayState;
        this.hintState = hintState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // overlay is the value from construction time, so changing the source later has no effect
        // on an existing instance.
        boolean showOverlay = this.overlay;
        MutableState hint = this.hintState;
        MutableState overlayVisible = this.overlayState;
        if (showOverlay) {

            overlayVisible.setValue(true);
            hint.setValue(false);
        }
        return Unit.INSTANCE;
    }
}

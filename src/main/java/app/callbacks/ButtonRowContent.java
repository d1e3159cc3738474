/*
 * Holds three no-argument callbacks and the caller's changed-flags so that, when invoked with a
 * Composer, it can run GeolocationSettings.GeolocationOptions again with the same arguments in the
 * same order.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowContent implements Function2 {
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function0 tertiaryAction;
    public final int changedFlags;

    public ButtonRowContent(Function0 primaryAction, Function0 secondaryAction, Function0 tertiaryAction, int changedFlags) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The second argument is ignored, and bit 0 is forced on, so captured flags of 4 become 5
        // before updateChangedFlags processes them.
        GeolocationSettings.GeolocationOptions(this.primaryAction, this.secondaryAction, this.tertiaryAction, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.functions.Action;
import app.functions.ComposableFunction2;

/**
 * Repeats GeolocationSettings.GeolocationOptions with the three captured actions and the Composer
 * passed to invoke.
 */
public final class ButtonRowContent implements ComposableFunction2 {
    public final Action primaryAction;
    public final Action secondaryAction;
    public final Action tertiaryAction;
    public final int changedFlags;

    public ButtonRowContent(Action primaryAction, Action secondaryAction, Action tertiaryAction, int changedFlags) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The second invoke argument is unused. changedFlags is passed with its low bit forced on.
        GeolocationSettings.GeolocationOptions(this.primaryAction, this.secondaryAction, this.tertiaryAction, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.functions.ComposableFunction2;
import app.functions.ValueCallback;

/**
 * Repeats AgeDebugOptionsKt.ageDebugOptions with the captured modifier and callbacks.
 */
public final class ProfileCardContent implements ComposableFunction2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ValueCallback onPrimaryAction;
    public final ValueCallback onSecondaryAction;
    public final int changedFlags;

    public ProfileCardContent(androidx.compose.ui.Modifier modifier,
                       ValueCallback onPrimaryAction,
                       ValueCallback onSecondaryAction, int changedFlags) {
        this.modifier = modifier;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Only the first invoke argument is read, as the Composer. changedFlags is passed with bit
        // 0 set.
        AgeDebugOptionsKt.ageDebugOptions(modifier, onPrimaryAction, onSecondaryAction,
                (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}

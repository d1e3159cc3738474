/*
 * Stores a Modifier, two single-argument callbacks and changed-flags, and on invoke passes them,
 * with the Composer from its first argument, to AgeDebugOptionsKt.ageDebugOptions in the order
 * they were captured.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ProfileCardContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onPrimaryAction;
    public final Function1 onSecondaryAction;
    public final int changedFlags;

    public ProfileCardContent(androidx.compose.ui.Modifier modifier,
                       Function1 onPrimaryAction,
                       Function1 onSecondaryAction, int changedFlags) {
        this.modifier = modifier;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The second argument is unused; flags of 0 turn into 1 before updateChangedFlags, and the
        // method always returns Unit.INSTANCE.
        AgeDebugOptionsKt.ageDebugOptions(modifier, onPrimaryAction, onSecondaryAction,
                (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}

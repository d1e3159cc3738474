/*
 * Stores a modifier, an action and a flag word so that invoke can call
 * ProfileActionsKt.LoginPrompt again with them and the Composer it is given.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LoginPromptLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * Unlike AgeVerificationItemLambda, this constructor takes the flag word first, ahead of the
     * modifier and the action.
     */
    public LoginPromptLambda(int flags, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 action) {
        this.modifier = modifier;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer and the second a non-null Integer, or these casts
        // throw.
        Composer p1_1 = (Composer) p1;
        int p2_1 = (Integer) p2;

        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // LoginPrompt takes modifier and action before Composer and flags, like the other
        // wrappers here. Bit 0 is set first.
        ProfileActionsKt.LoginPrompt(this.modifier, this.action, p1_1, changed);
        return Unit.INSTANCE;
    }
}

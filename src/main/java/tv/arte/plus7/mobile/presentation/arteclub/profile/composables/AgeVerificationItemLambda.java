/*
 * Holds the arguments of one AgeVerificationItem call and, when invoked with a Composer and an
 * Integer, calls ProfileActionsKt.AgeVerificationItem again with the same modifier, status, two
 * callbacks and flags.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo;

public final class AgeVerificationItemLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public final UserProfileInfo.AgeVerificationStatus status;
    public final kotlin.jvm.functions.Function0 onVerify;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public AgeVerificationItemLambda(androidx.compose.ui.Modifier modifier, UserProfileInfo.AgeVerificationStatus status, kotlin.jvm.functions.Function0 onVerify, kotlin.jvm.functions.Function0 onDismiss, int flags) {
        this.modifier = modifier;
        this.status = status;
        this.onVerify = onVerify;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer fails here with ClassCastException, and a null
        // second argument fails on unboxing in the next line.
        Composer p1_1 = (Composer) p1;
        int p2_1 = (Integer) p2;

        // Bit 0 is ORed into the captured flags before updateChangedFlags sees them, so flags of 4
        // go in as 5, while flags that are already odd go in unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ProfileActionsKt.AgeVerificationItem(modifier, status, onVerify, onDismiss, p1_1, changed);
        return Unit.INSTANCE;
    }
}

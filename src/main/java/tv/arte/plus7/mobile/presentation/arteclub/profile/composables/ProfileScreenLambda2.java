/*
 * Follows the same pattern as ProfileScreenLambda, but for ProfileScreenKt2.ProfileScreen, which
 * takes a ProfileScreenState instead of a UserProfileInfo and ten Function0 callbacks instead of
 * nine. Invoke casts the Composer, rebuilds the two flag words through updateChangedFlags and
 * forwards the thirteen captured values in constructor order. Bit 0 is ORed into the first flag
 * word only.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import profilestate.AvatarState;
import profilestate.ProfileScreenState;

public final class ProfileScreenLambda2 implements Function2 {
    /**
     * Passed first to ProfileScreen, ahead of avatarState.
     */
    public final ProfileScreenState screenState;
    /**
     * This flag word gets bit 0 ORed in on each invoke.
     */
    public final int changedFlags;
    public final kotlin.jvm.functions.Function0 onAction1;
    /**
     * This flag word is passed to updateChangedFlags exactly as stored.
     */
    public final int flags;
    public final AvatarState avatarState;
    public final kotlin.jvm.functions.Function0 onAction10;
    public final kotlin.jvm.functions.Function0 onAction3;
    public final kotlin.jvm.functions.Function0 onAction5;
    public final kotlin.jvm.functions.Function0 onAction7;
    public final kotlin.jvm.functions.Function0 onAction9;
    /**
     * This single-argument callback is forwarded after onAction10 as the last value argument.
     */
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onAction2;
    public final kotlin.jvm.functions.Function0 onAction4;
    public final kotlin.jvm.functions.Function0 onAction6;
    public final kotlin.jvm.functions.Function0 onAction8;

    /**
     * The order here is the order of the ProfileScreen call, onAction1 through onAction10 in
     * sequence. The field declarations are grouped differently and have no effect on it.
     */
    public ProfileScreenLambda2(
            ProfileScreenState screenState,
            AvatarState avatarState,
            kotlin.jvm.functions.Function0 onAction1,
            kotlin.jvm.functions.Function0 onAction2,
            kotlin.jvm.functions.Function0 onAction3,
            kotlin.jvm.functions.Function0 onAction4,
            kotlin.jvm.functions.Function0 onAction5,
            kotlin.jvm.functions.Function0 onAction6,
            kotlin.jvm.functions.Function0 onAction7,
            kotlin.jvm.functions.Function0 onAction8,
            kotlin.jvm.functions.Function0 onAction9,
            kotlin.jvm.functions.Function0 onAction10,
            kotlin.jvm.functions.Function1 onSelect,
            int changedFlags,
            int flags) {

        this.screenState = screenState;
        this.avatarState = avatarState;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
        this.onAction9 = onAction9;
        this.onAction10 = onAction10;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1_1 = (Composer) p1;
        int p2_1 = (Integer) p2;

        // For a stored changedFlags of 0, the first call receives 1. The second call receives
        // flags exactly, so a stored 0 stays 0.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.flags);
        // The Composer comes after onSelect and is followed by the two rebuilt flag words.
        ProfileScreenKt2.ProfileScreen(
                this.screenState,
                this.avatarState,
                this.onAction1,
                this.onAction2,
                this.onAction3,
                this.onAction4,
                this.onAction5,
                this.onAction6,
                this.onAction7,
                this.onAction8,
                this.onAction9,
                this.onAction10,
                this.onSelect,
                p1_1,
                changed,
                changed1);
        return Unit.INSTANCE;
    }
}

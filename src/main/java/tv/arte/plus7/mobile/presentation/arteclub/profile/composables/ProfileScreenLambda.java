package tv.arte.plus7.mobile.presentation.arteclub.profile.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.Unit;

import m8.p_2;

import profilestate.AvatarState;

import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo;

/**
 * Calls ProfileScreen again with the captured values and the received Composer. Fields are
 * declared out of order, but the constructor and the call both keep profileInfo, screenState,
 * onAction1 to onAction9, onSelect.
 */
public final class ProfileScreenLambda implements p_2 {
    public final UserProfileInfo profileInfo;
    public final int changedFlags;
    public final m8.a_2 onAction1;
    public final int flags;
    public final AvatarState screenState;
    public final m8.a_2 onAction7;
    public final m8.a_2 onAction6;
    public final m8.a_2 onAction5;
    public final m8.a_2 onAction4;
    public final m8.a_2 onAction3;
    public final m8.a_2 onAction2;
    public final m8.a_2 onAction9;
    public final m8.a_2 onAction8;
    public final m8.l_2 onSelect;

    public ProfileScreenLambda(
            UserProfileInfo profileInfo,
            AvatarState screenState,
            m8.a_2 onAction1,
            m8.a_2 onAction2,
            m8.a_2 onAction3,
            m8.a_2 onAction4,
            m8.a_2 onAction5,
            m8.a_2 onAction6,
            m8.a_2 onAction7,
            m8.a_2 onAction8,
            m8.a_2 onAction9,
            m8.l_2 onSelect,
            int changedFlags,
            int flags) {

        this.profileInfo = profileInfo;
        this.screenState = screenState;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
        this.onAction9 = onAction9;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object y(Object p1, Object p2) {
        Composer p1_1 = (Composer) p1;
        int p2_1 = (Integer) p2;

        // Only the first flags word gets bit 0 set, e.g. 2 becomes 3. The second goes through V0.b
        // without it. Swapping changedFlags and flags would put the bit on the wrong word.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.flags);
        ProfileScreenKt.ProfileScreen(
                this.profileInfo,
                this.screenState,
                this.onAction1,
                this.onAction2,
                this.onAction3,
                this.onAction4,
                this.onAction5,
                this.onAction6,
                this.onAction7,
                this.onAction8,
                this.onAction9,
                this.onSelect,
                p1_1,
                changed,
                changed1);
        return Unit.INSTANCE;
    }
}

/*
 * Keeps the arguments of one ProfileAvatarSection call and replays them, with the Composer handed
 * to invoke, through ProfileAvatarContentKt.ProfileAvatarSection.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import profilestate.AvatarState;

import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo;

public final class ProfileAvatarSectionLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public final AvatarState avatarState;
    public final UserProfileInfo userProfileInfo;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * This is the only one-argument callback here, and it is passed through unchanged as the fifth
     * argument, after onClick.
     */
    public final kotlin.jvm.functions.Function1 onSelect;

    /**
     * The parameter order matches the call in invoke: modifier, profile info, avatar state, the
     * two callbacks, then flags. The field declaration order differs and does not affect it.
     */
    public ProfileAvatarSectionLambda(androidx.compose.ui.Modifier modifier, UserProfileInfo userProfileInfo, AvatarState avatarState, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onSelect, int flags) {
        this.modifier = modifier;
        this.userProfileInfo = userProfileInfo;
        this.avatarState = avatarState;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1_1 = (Composer) p1;
        int p2_1 = (Integer) p2;

        // Bit 0 is ORed in first, so stored flags of 0 reach updateChangedFlags as 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ProfileAvatarContentKt.ProfileAvatarSection(this.modifier, this.userProfileInfo, this.avatarState, this.onClick, this.onSelect, p1_1, changed);
        return Unit.INSTANCE;
    }
}

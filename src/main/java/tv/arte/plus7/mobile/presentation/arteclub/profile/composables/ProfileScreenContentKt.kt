/*
 * Builds the two profile screen variants as composable functions: LoggedInContent for a signed-in
 * user, and LoggedOutContent with only app settings and a login entry. Each function folds its
 * incoming change masks into a dirty mask that holds three bits per parameter. It then either
 * emits a vertically arranged column of rows or takes the restartGroup.E() path. Callbacks pass
 * straight down to the row elements, and each child's mask is built by shifting the parent's slot
 * bits into that child's argument position. Afterwards any restart scope gets a lambda that calls
 * the same function again with the same arguments.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables

import B3.x_2

import D1.T_2

import G2.f_2

import S7.c_2

import androidx.compose.foundation.G_2
import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.material3.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.e_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.b_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import jb.AvatarState

import na.Avatar

import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo
import tv.arte.plus7.mobile.presentation.compose.component.MyArteRowElementsKt

import w8.a_2
import w8.l_2

fun LoggedInContent(
    profileInfo: UserProfileInfo,
    avatarState: AvatarState,
    onAppSettingsClicked: a_2<Unit>,
    onChangePasswordClicked: a_2<Unit>,
    onEditProfileClicked: a_2<Unit>,
    onTvLoginClicked: a_2<Unit>,
    onLogoutClicked: a_2<Unit>,
    onDeleteAccountClicked: a_2<Unit>,
    onAgeVerificationClicked: a_2<Unit>,
    onResetVerificationClicked: a_2<Unit>,
    onAvatarSelectionStarted: a_2<Unit>,
    onNewAvatarSelected: l_2<Avatar, Unit>,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    // Flags marking which parameters changed since the last composition
    var dirty = changed
    var dirty1 = changed1
    var restartGroup = composer.i(-1221743266)
    // Slot 0 of changed is bits 1 to 3 (mask 14). Only when the caller sent no bits for
    // profileInfo is it checked here, adding 4 if restartGroup.L returns true and 2 otherwise. The
    // same pattern repeats with each parameter three bits higher, up to onResetVerificationClicked
    // at mask 1879048192 (bits 28 to 30).
    if ((changed and 14) == 0) {
        dirty = dirty or if (restartGroup.L(profileInfo)) 4 else 2
    }
    if ((changed and 112) == 0) {
        dirty = dirty or if (restartGroup.L(avatarState)) 32 else 16
    }
    if ((changed and 896) == 0) {
        dirty = dirty or if (restartGroup.z(onAppSettingsClicked)) 256 else 128
    }
    if ((changed and 7168) == 0) {
        dirty = dirty or if (restartGroup.z(onChangePasswordClicked)) 2048 else 1024
    }
    if ((changed and 57344) == 0) {
        dirty = dirty or if (restartGroup.z(onEditProfileClicked)) 16384 else 8192
    }
    if ((458752 and changed) == 0) {
        dirty = dirty or if (restartGroup.z(onTvLoginClicked)) 131072 else 65536
    }
    if ((3670016 and changed) == 0) {
        dirty = dirty or if (restartGroup.z(onLogoutClicked)) 1048576 else 524288
    }
    if ((29360128 and changed) == 0) {
        dirty = dirty or if (restartGroup.z(onDeleteAccountClicked)) 8388608 else 4194304
    }
    if ((234881024 and changed) == 0) {
        dirty = dirty or if (restartGroup.z(onAgeVerificationClicked)) 67108864 else 33554432
    }
    if ((changed and 1879048192) == 0) {
        dirty = dirty or if (restartGroup.z(onResetVerificationClicked)) 536870912 else 268435456
    }
    // The ten slots of changed are full, so the two avatar callbacks use slots 0 and 1 of
    // changed1, with the same 4-or-2 encoding.
    if ((changed1 and 14) == 0) {
        dirty1 = dirty1 or if (restartGroup.z(onAvatarSelectionStarted)) 4 else 2
    }
    if ((changed1 and 112) == 0) {
        dirty1 = dirty1 or if (restartGroup.z(onNewAvatarSelected)) 32 else 16
    }
    // 306783378 is the value 2 (binary 010) repeated in each of the ten slots covered by
    // 1533916891, and 18 is 2 in both slots covered by 91. The body therefore runs if any slot
    // holds something other than 2, or if restartGroup.j() is false; otherwise only
    // restartGroup.E() is called.
    if ((dirty and 1533916891) != 306783378 || (dirty1 and 91) != 18 || !restartGroup.j()) {
        val horizontalAlignment = b_2.a_2.n
        // Vertically scrollable column filling the available size
        val columnModifier = G_2.b(J_2.c, G_2.a(restartGroup))
        val measurePolicy = i_2.a(
            d_2.c,
            horizontalAlignment,
            restartGroup, 54
        )
        val currentCompositeKeyHash = restartGroup.P
        val localMap = restartGroup.S()
        val materializedModifier = ComposedModifierKt.c(restartGroup, columnModifier)
        val nodeFactory = ComposeUiNode.Companion.b
        if (restartGroup.a !is e_2) {
            c_2.j()
        }
        restartGroup.C()
        // The same O flag also forces the composite key hash to be written below, which otherwise
        // happens only when restartGroup.x() differs from currentCompositeKeyHash.
        if (restartGroup.O) {
            restartGroup.f(nodeFactory)
        } else {
            restartGroup.p()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        R0_2.a(restartGroup, measurePolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.Companion.e
        R0_2.a(restartGroup, localMap, setLocalMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        if (restartGroup.O || restartGroup.x() != currentCompositeKeyHash) {
            T_2.b(currentCompositeKeyHash, restartGroup, currentCompositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.Companion.c
        R0_2.a(restartGroup, materializedModifier, setModifier)
        // The first argument is null, so this call's slot 0 is unused. dirty shl 3 moves
        // profileInfo from bits 1-3 to mask 112 (slot 1) and avatarState from mask 112 to mask 896
        // (slot 2). dirty1 shl 9 moves the two avatar callbacks into masks 7168 and 57344,
        // matching argument positions 4 and 5.
        ProfileAvatarContentKt.b(
            null,
            profileInfo,
            avatarState,
            onAvatarSelectionStarted,
            onNewAvatarSelected,
            restartGroup,
            ((dirty shl 3) and 896) or ((dirty shl 3) and 112) or ((dirty1 shl 9) and 7168) or ((dirty1 shl 9) and 57344),
            1
        )
        // One colour value is read once and shared by both dividers that frame the app settings
        // row.
        val dividerColor = Va.a_2.t
        DividerKt.b(
            null,
            0.0f,
            dividerColor,
            restartGroup,
            0,
            3
        )
        val appSettingsTitle = e0.d_2.k(2132017304, restartGroup)
        // onAppSettingsClicked sits in slot 2 (mask 896). Shifting left by 6 lands it at 57344,
        // slot 4, which is the position of the callback argument here.
        MyArteRowElementsKt.d(
            null,
            appSettingsTitle,
            false,
            null,
            onAppSettingsClicked,
            restartGroup,
            (dirty shl 6) and 57344,
            13
        )
        DividerKt.b(
            null,
            0.0f,
            dividerColor,
            restartGroup,
            0,
            3
        )
        // onChangePasswordClicked moves from slot 3 (mask 7168) up six bits to 458752, slot 5,
        // because this row takes two strings and its callback is the sixth argument.
        MyArteRowElementsKt.c(
            null,
            e0.d_2.k(2132017458, restartGroup),
            e0.d_2.k(
                2132017427,
                restartGroup
            ),
            false,
            null,
            onChangePasswordClicked,
            restartGroup,
            458752 and (dirty shl 6),
            25
        )
        MyArteRowElementsKt.d(
            null,
            e0.d_2.k(2132017451, restartGroup),
            false,
            null,
            onEditProfileClicked,
            restartGroup,
            57344 and (dirty shl 0),
            13
        )
        // onTvLoginClicked is in slot 5 (mask 458752). It is shifted down three bits to reach slot
        // 4 for this row's callback.
        MyArteRowElementsKt.d(
            null,
            e0.d_2.k(2132017491, restartGroup),
            false,
            null,
            onTvLoginClicked,
            restartGroup,
            57344 and (dirty shr 3),
            13
        )
        // The two verification callbacks in slots 8 and 9 move down 18 bits into masks 896 and
        // 7168, which are argument positions 3 and 4. profileInfo.d is read here with no mask bits
        // of its own.
        ProfileScreenElementsKt.a(
            null,
            profileInfo.d,
            onAgeVerificationClicked,
            onResetVerificationClicked,
            restartGroup,
            (dirty shr 18) and 896 or (dirty shr 18 and 7168),
            1
        )
        x_2.a(restartGroup, J_2.e(Modifier.Companion.b, 36f))
        val logoutButtonTitle = e0.d_2.k(2132017461, restartGroup)
        restartGroup.M(1622132048)
        // Remembered logout callback, recreated only when onLogoutClicked changes
        var logoutChanged = (3670016 and dirty) == 1048576
        var rememberedValue = restartGroup.x()
        // A new wrapper lambda is stored when the logout flag is set or when the stored value is
        // identical to Composer.a_2.a. Otherwise the earlier lambda is reused.
        if (logoutChanged || rememberedValue === Composer.a_2.a) {
            rememberedValue = { onLogoutClicked.invoke() }
            restartGroup.q(rememberedValue)
        }
        val modifier = rememberedValue as a_2<Unit>
        restartGroup.W(false)
        // The remembered wrapper, held in the variable named modifier, is the click callback here,
        // and the mask is 0, so no slot state is forwarded.
        MyArteRowElementsKt.b(
            null,
            logoutButtonTitle,
            null,
            null,
            null,
            modifier,
            restartGroup,
            0,
            29
        )
        x_2.a(restartGroup, J_2.e(Modifier.Companion.b, 24f))
        // onDeleteAccountClicked moves from slot 7 (mask 29360128) down six bits to 458752, slot
        // 5, its argument position in this row.
        MyArteRowElementsKt.a(
            null,
            e0.d_2.k(2132017444, restartGroup),
            null,
            null,
            null,
            onDeleteAccountClicked,
            restartGroup,
            (dirty shr 6) and 458752,
            29
        )
        x_2.a(restartGroup, J_2.e(Modifier.Companion.b, 80f))
        restartGroup.W(true)
    } else {
        restartGroup.E()
    }
    // Re-invokes this function when the scope is recomposed
    val scope = restartGroup.a0()
    if (scope != null) {
        // The lambda captures the original arguments and passes changed with bit 0 set, so a
        // restart re-enters with the same inputs.
        scope.d = { composer: Composer, _: Int ->
           LoggedInContent(
                profileInfo,
                avatarState,
                onAppSettingsClicked,
                onChangePasswordClicked,
                onEditProfileClicked,
                onTvLoginClicked,
                onLogoutClicked,
                onDeleteAccountClicked,
                onAgeVerificationClicked,
                onResetVerificationClicked,
                onAvatarSelectionStarted,
                onNewAvatarSelected,
                composer,
                f_2.i(changed or 1),
                f_2.i(changed1)
            )
        }
    }
}

fun LoggedOutContent(
    onAppSettingsClicked: a_2<Unit>,
    onLoginClicked: a_2<Unit>,
    composer: Composer,
    changed: Int
) {
    var restartGroup = composer.i(-843427085)
    // Flags marking which parameters changed since the last composition
    var dirty =
        if ((changed and 14) != 0) {
            changed
        } else {
            (if (restartGroup.z(onAppSettingsClicked)) 4 else 2) or changed
        }
    dirty = if ((changed and 112) != 0) dirty else dirty or (if (restartGroup.z(onLoginClicked)) 32 else 16)
    // 91 covers slots 0 and 1 and 18 is the value 2 in both, so the body is skipped only when both
    // callbacks hold 2 and restartGroup.j() is true.
    if ((dirty and 91) != 18 || !restartGroup.j()) {
        val horizontalAlignment = b_2.a_2.n
        // Vertically scrollable column filling the available size
        val columnModifier = G_2.b(J_2.c, G_2.a(restartGroup))
        val loginButtonModifier = PaddingKt.f(
            Modifier.Companion.b, 16f, 0.0f, 2
        )
        val measurePolicy = i_2.a(
            d_2.c,
            horizontalAlignment,
            restartGroup, 54
        )
        val currentCompositeKeyHash = restartGroup.P
        val localMap = restartGroup.S()
        val materializedModifier = ComposedModifierKt.c(restartGroup, columnModifier)
        val nodeFactory = ComposeUiNode.Companion.b
        if (restartGroup.a !is e_2) {
            c_2.j()
        }
        restartGroup.C()
        if (restartGroup.O) {
            restartGroup.f(nodeFactory)
        } else {
            restartGroup.p()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        R0_2.a(restartGroup, measurePolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.Companion.e
        R0_2.a(restartGroup, localMap, setLocalMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        if (restartGroup.O || restartGroup.x() != currentCompositeKeyHash) {
            T_2.b(currentCompositeKeyHash, restartGroup, currentCompositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.Companion.c
        R0_2.a(restartGroup, materializedModifier, setModifier)
        // Without a user, the avatar block gets a null profile, AvatarState.Empty and lambdas that
        // do nothing, so its mask is a fixed constant rather than derived from dirty.
        ProfileAvatarContentKt.b(
            null,
            null,
            AvatarState.Empty,
            {},
            {},
            restartGroup,
            28080,
            1
        )
        val dividerColor = Va.a_2.t
        DividerKt.b(
            null,
            0.0f,
            dividerColor,
            restartGroup,
            0,
            3
        )
        // onAppSettingsClicked sits in slot 0 here, so it needs a shift of 12 bits to reach 57344,
        // the callback slot of this row.
        MyArteRowElementsKt.d(
            null,
            e0.d_2.k(2132017304, restartGroup),
            false,
            null,
            onAppSettingsClicked,
            restartGroup,
            57344 and (dirty shl 12),
            13
        )
        DividerKt.b(
            null,
            0.0f,
            dividerColor,
            restartGroup,
            0,
            3
        )
        x_2.a(restartGroup, J_2.e(Modifier.Companion.b, 36f))
        // The arguments are listed in a different order from the other calls. onLoginClicked's
        // slot 1 bits are kept by masking with 112, and 6 sets bits 1 and 2 of slot 0.
        ProfileScreenElementsKt.b(dirty shl 0 and 112 or 6, 0, restartGroup, loginButtonModifier, onLoginClicked)
        restartGroup.W(true)
    } else {
        restartGroup.E()
    }
    // Re-invokes this function when the scope is recomposed
    val scope = restartGroup.a0()
    if (scope != null) {
        // Restarts call LoggedOutContent again with both callbacks and changed with bit 0 set.
        scope.d = { composer: Composer, _: Int ->
           LoggedOutContent(
                onAppSettingsClicked,
                onLoginClicked,
                composer,
                f_2.i(changed or 1)
            )
        }
    }
}

/*
 * Restart lambda for a Compose recomposition scope: it holds the UI state, callback and changed
 * flags of one LoginStateContent call and replays that call when Compose invokes it with a
 * composer.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import lambdas.Action;
import lambdas.ComposableFunction2;

public final class LoginScreenContent implements ComposableFunction2 {
    public final LoginViewModel.UiState viewModelProvider;
    public final Action callbacks;
    public final int changedFlags;

    public LoginScreenContent(LoginViewModel.UiState viewModelProvider, Action callbacks, int changedFlags) {
        this.viewModelProvider = viewModelProvider;
        this.callbacks = callbacks;
        this.changedFlags = changedFlags;
    }

    // Restarts the composable with the captured arguments.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit before updateChangedFlags, so captured flags of 6 become 7.
        LoginStateKt.LoginStateContent(this.viewModelProvider, this.callbacks, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

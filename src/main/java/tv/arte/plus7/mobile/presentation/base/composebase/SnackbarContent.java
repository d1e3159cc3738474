/*
 * Composable lambda that shows the fragment's snackbar host state through SnackbarHostKt.b. It
 * passes a SnackbarContentLambda for the fragment, wrapped by a_2.c as composable content, unless
 * Compose allows skipping this group.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.U_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SnackbarContent implements kotlin.jvm.functions.Function2 {
    public final BaseComposeFragment fragment;

    public SnackbarContent(BaseComposeFragment baseComposeFragment) {
        this.fragment = baseComposeFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // hostState is cast to U_2, so the fragment's snackbarState must hold a value of that
            // type.
            SnackbarHostKt.b((U_2) this.fragment.snackbarState.hostState, null, androidx.compose.runtime.internal.a_2.c(-603593314, new SnackbarContentLambda(this.fragment), composer), composer, 384, 2);
        }
        return Unit.INSTANCE;
    }
}

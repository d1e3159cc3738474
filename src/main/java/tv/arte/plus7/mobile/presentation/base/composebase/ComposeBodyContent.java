/*
 * Composable lambda that draws the fragment's Content, unless the incoming flags allow skipping
 * and the composer is skipping, in which case the group is skipped.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ComposeBodyContent implements kotlin.jvm.functions.Function2 {
    public final BaseComposeFragment fragment;

    public ComposeBodyContent(BaseComposeFragment baseComposeFragment) {
        this.fragment = baseComposeFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // For example, changed 6 gives 6 & 3 = 2 and may skip, while changed 7 gives 3 and always
        // draws Content.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Content receives 0 as its changed flags.
            this.fragment.Content(composer, 0);
        }
        return Unit.INSTANCE;
    }
}

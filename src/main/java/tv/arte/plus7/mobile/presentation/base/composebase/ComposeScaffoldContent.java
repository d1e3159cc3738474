/*
 * Composable lambda that hands the fragment and its context to ComposeScaffold, unless Compose
 * allows this group to be skipped.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Builds the page scaffold (ComposeScaffold): menu as top bar, BaseComposeContent as bottom bar,
 * snackbar host, and ScaffoldContentLambda as body.
 */
public final class ComposeScaffoldContent implements kotlin.jvm.functions.Function2 {
    public final BaseComposeFragment fragment;
    public final Context context;

    public ComposeScaffoldContent(BaseComposeFragment baseComposeFragment, Context context) {
        this.fragment = baseComposeFragment;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // For changedArg 6 the low bits are 2, so the previous output is kept while skipping; for
        // 7 they are 3 and ComposeScaffold runs.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // ComposeScaffold receives 0 as its changed flags.
            ScaffoldContentLambdaKt.ComposeScaffold(this.fragment, this.context, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

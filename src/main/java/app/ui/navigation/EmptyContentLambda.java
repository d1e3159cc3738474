/*
 * Composable body with no content: it only handles the skip check and always returns Unit.
 */
package app.ui.navigation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class EmptyContentLambda implements kotlin.jvm.functions.Function2 {
    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
            Composer composer = (Composer)composerArg;
            // Only the low two bits are read. A changed value of 6 gives 2, and if the composer is
            // also skipping, the group is skipped to its end.
            int changed = ((Number)changedArg).intValue() & 3;

            if (changed == 2) {
                   boolean skipping = composer.getSkipping();
                   if (skipping) {
                       composer.skipToGroupEnd();
                   }
            }
            return Unit.INSTANCE;
        }
}

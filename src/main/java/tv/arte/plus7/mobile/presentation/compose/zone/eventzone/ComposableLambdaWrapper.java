/*
 * Adapts a ComposableLambdaImpl to the Function2 form that takes a Composer and change flags. It
 * either skips the group or runs the wrapped content with a fixed flag value.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Wrapped composable body; it runs only from invoke, and never when the group is skipped.
     */
    public final ComposableLambdaImpl content;

    public ComposableLambdaWrapper(ComposableLambdaImpl composableLambdaImpl) {
        this.content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Example: flags 6 give 6 & 3 = 2, so with a skipping composer the group end is jumped to
        // and nothing is emitted. Flags 7 give 3 and always render.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The caller's flags are not forwarded; content receives 6 on every render.
            Integer changed = 6;
            this.content.invoke(composer, changed);
        }
        return Unit.INSTANCE;
    }
}

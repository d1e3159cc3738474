/*
 * Wraps a ComposableLambdaImpl and either invokes it with the composer or skips its group,
 * depending on the caller's flags.
 */
package tv.arte.plus7.core.ui.compose.components.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TeaserLambdaWrapper implements Function2 {
    public final ComposableLambdaImpl content;

    public TeaserLambdaWrapper(ComposableLambdaImpl content) {
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips rendering when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            this.content.invoke(composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Adapts a ComposableLambdaImpl to the two-argument composable form: it either takes the skip path
 * or calls the content with the composer and a fixed changed value.
 */
package app.live.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final ComposableLambdaImpl $content;

    public ComposableLambdaWrapper(ComposableLambdaImpl content) {
        $content = content;
    }

    @Override
    public final Object invoke(Object $composable, Object $changed) {
        Composer _current;
        _current = (Composer) $composable;
        // Skips content when the low two bits are 2 and composer.getSkipping() holds.
        if ((((Number)$changed).intValue() & 3) == 2 && _current.u()) {
            // Skip path: the content is not called at all.
            _current.z();
        } else {
            // The fixed 6 replaces the incoming $changed, which is only used for the skip test.
            Integer _changed = 6;
            $content.y(_current, _changed);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Builds one ComposableLambdaImpl around ResponseCodeLabel.INSTANCE when the class is first loaded
 * and shares it through a static field, so every caller gets the same lambda object.
 */
package app.callbacks;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons {
    public static final ComposableLambdaImpl responseCodeLabel;

    static {
        final ResponseCodeLabel label = ResponseCodeLabel.INSTANCE;
        ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(805285778, false, label);
        responseCodeLabel = composableLambda;
    }
}

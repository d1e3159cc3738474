/*
 * Holds one shared composable lambda wrapping EmptyContentLambda.INSTANCE, built once in the
 * static initializer with a fixed key.
 */
package app.ui.navigation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ContentLambdas {
    public static final ComposableLambdaImpl contentLambda;

    static {
        EmptyContentLambda instance = EmptyContentLambda.INSTANCE;
        contentLambda = new ComposableLambdaImpl(-1692495149, false, instance);
    }
}

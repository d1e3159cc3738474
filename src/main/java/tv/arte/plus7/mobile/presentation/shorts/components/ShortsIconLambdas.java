/*
 * Holds three shared ComposableLambdaImpl instances. Each wraps one icon body's INSTANCE under its
 * own fixed integer key, so callers reuse the same objects rather than creating new lambdas.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ShortsIconLambdas {
    public static final ComposableLambdaImpl ArrowForwardIcon = new ComposableLambdaImpl(1894610148, false, ArrowForwardIconLambda.INSTANCE);
    public static final ComposableLambdaImpl ResourceIcon = new ComposableLambdaImpl(1673017141, false, ResourceIconLambda.INSTANCE);
    public static final ComposableLambdaImpl SizedResourceIcon = new ComposableLambdaImpl(304251146, false, SizedResourceIconLambda.INSTANCE);
}

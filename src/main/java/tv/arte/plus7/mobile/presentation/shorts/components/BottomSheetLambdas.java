/*
 * Holds one shared ComposableLambdaImpl that wraps BottomSheetContentLambda.INSTANCE under a fixed
 * integer key, created once when the class loads.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class BottomSheetLambdas {
    public static final ComposableLambdaImpl bottomSheetContent = new ComposableLambdaImpl(-1307144077, false, BottomSheetContentLambda.INSTANCE);
}

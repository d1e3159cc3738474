package tv.arte.plus7.mobile.presentation.base.composebase;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * sharedState is created once when the class loads, and every reader shares it: the error reporter
 * of the compose screen (none by default).
 */
public final class SharedStateHolder {
    public static final ProvidableCompositionLocal<ErrorReporter> sharedState = CompositionLocalKt.staticCompositionLocalOf(() -> null);
}

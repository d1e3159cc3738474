/*
 * Holds a static composition local with no usable default, so reading it where no value was
 * provided throws IllegalStateException.
 */
package app.teaser2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class DefaultStateHolder {

    public static final ProvidableCompositionLocal<Object> defaultState = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("A LocalZoneStyling was requested but not added to the composition");
    });
}

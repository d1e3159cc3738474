/*
 * Declares two static composition locals for teaser styling. One takes its default from a
 * TeaserThemeCheck factory. The other has no default and throws IllegalStateException when read
 * without a provider.
 */
package app.teaser2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import tv.arte.plus7.mobile.presentation.teaser.TeaserThemeCheck;

public final class TeaserDefaults {

    public static final ProvidableCompositionLocal<TeaserStyleProvider> defaultTeaserState = CompositionLocalKt.staticCompositionLocalOf(new TeaserThemeCheck(1));

    public static final ProvidableCompositionLocal<Object> defaultChannelState = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("A composition local was requested but not added to the composition");
    });

    static {
        // The static block builds a lazy holder from a TeaserThemeCheck but keeps no reference to
        // it.
        kotlin.LazyKt.lazy(new TeaserThemeCheck(0));
    }
}

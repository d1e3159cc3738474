package app.teaser2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.urbanairship.channel.G_2;

import tv.arte.plus7.core.preferences.DefaultValueProvider;

import tv.arte.plus7.mobile.presentation.teaser.TeaserThemeCheck;

public final class TeaserDefaults {

    /**
     * Created once at class load and shared by every reader.
     */
    public static final ProvidableCompositionLocal<Object> defaultTeaserState = CompositionLocalKt.staticCompositionLocalOf(new TeaserThemeCheck(1));

    public static final ProvidableCompositionLocal<Object> defaultChannelState = CompositionLocalKt.staticCompositionLocalOf(new G_2(2));

    static {
        // Runs once, at class load.
        kotlin.LazyKt.lazy(new DefaultValueProvider(2));
    }
}

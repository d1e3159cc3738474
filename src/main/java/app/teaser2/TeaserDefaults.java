package app.teaser2;

import androidx.compose.runtime.S0_2;

import com.urbanairship.channel.G_2;

import tv.arte.plus7.core.preferences.DefaultValueProvider;

import tv.arte.plus7.mobile.presentation.teaser.TeaserThemeCheck;

public final class TeaserDefaults {

    /**
     * Created once at class load and shared by every reader.
     */
    public static final S0_2 defaultTeaserState = new S0_2(new TeaserThemeCheck(1));

    public static final S0_2 defaultChannelState = new S0_2(new G_2(2));

    static {
        // Runs once, at class load.
        kotlin.LazyKt.lazy(new DefaultValueProvider(2));
    }
}

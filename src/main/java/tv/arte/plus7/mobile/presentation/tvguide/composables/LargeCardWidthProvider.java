/*
 * Composable width provider that always returns a fixed Dimension of 160 inside a replace group.
 * TvGuideStyles passes it first when building largeStyle.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import layout.Dimension;

public final class LargeCardWidthProvider implements Function2 {

    public static final LargeCardWidthProvider INSTANCE = new LargeCardWidthProvider();

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        composer.startReplaceGroup(-1499288568);

        Dimension dimension = new Dimension(160);

        composer.endReplaceGroup();
        return dimension;
    }
}

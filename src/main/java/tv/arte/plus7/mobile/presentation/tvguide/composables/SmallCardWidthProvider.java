/*
 * Composable width provider that always returns a fixed Dimension of 240 inside a replace group.
 * TvGuideStyles swaps it into largeStyleWide in place of the 160 provider.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import layout.Dimension;

public final class SmallCardWidthProvider implements Function2 {

    public static final SmallCardWidthProvider INSTANCE = new SmallCardWidthProvider();

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        composer.startReplaceGroup(1817078552);

        Dimension dimension = new Dimension(240);

        composer.endReplaceGroup();
        return dimension;
    }
}

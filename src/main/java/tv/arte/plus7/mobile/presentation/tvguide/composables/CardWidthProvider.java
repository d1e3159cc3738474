/*
 * Composable width provider that always returns a fixed Dimension of 120 inside a replace group.
 * TvGuideStyles passes it first when building compactStyle.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import layout.Dimension;

public final class CardWidthProvider implements Function2 {

    public static final CardWidthProvider INSTANCE = new CardWidthProvider();

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        // The start and end calls must stay paired around the value.
        composer.startReplaceGroup(-441259444);

        Dimension dimension = new Dimension(120);

        composer.endReplaceGroup();
        return dimension;
    }
}

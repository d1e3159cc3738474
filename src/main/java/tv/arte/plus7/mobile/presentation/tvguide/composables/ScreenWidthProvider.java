/*
 * Composable width provider that reads the current Configuration through LocalConfiguration and
 * returns its width in dp less 32 as a Dimension. Because it consumes a composition local, callers
 * read a fresh value when the configuration changes. TvGuideStyles uses it for compactStyleWide.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function2;
import layout.Dimension;

public final class ScreenWidthProvider implements Function2 {

    public static final ScreenWidthProvider INSTANCE = new ScreenWidthProvider();

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        composer.startReplaceGroup(124298332);

        // screen width minus 32dp of horizontal padding
        float screenWidth = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp - 32;
        // Example: a 360 dp wide screen gives 328. The value is not clamped, so a width under 32
        // dp would give a negative number.
        Dimension dimension = new Dimension(screenWidth);

        composer.endReplaceGroup();
        return dimension;
    }
}

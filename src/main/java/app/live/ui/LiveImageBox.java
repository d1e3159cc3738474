/*
 * Draws a program's image through LoadImage, using the stored state's imageUrl and imageFormat and
 * the stored ratio, unless recomposition can be skipped.
 */
package app.live.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import dorbetra.ImageComposablesKt;

public final class LiveImageBox implements Function2 {
    public final float $ratio;
    public final TvGuideProgram $state;

    public LiveImageBox(TvGuideProgram tvGuideProgram, float ratio) {
        this.$state = tvGuideProgram;
        this.$ratio = ratio;
    }

    @Override
    public final Object invoke(final Object object, final Object o2) {
        Composer composer = (Composer) object;
        // Same skip rule as the other lambdas here: low two bits 2 and composer.getSkipping() true.
        if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // $ratio goes in as the fourth argument, and the fixed numbers after the composer are
            // passed unchanged on every call; a new ratio needs a new LiveImageBox.
            ImageComposablesKt.LoadImage(null, $state.imageUrl, $state.imageFormat, $ratio, 1.7777778f, null, composer, 24576, 33);
        }
        return Unit.INSTANCE;
    }
}

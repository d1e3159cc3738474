/*
 * Composable lambda built around one captured resource id. invoke either skips its group or passes
 * resId and the composer to t0.c_2.a and hands that result to ImageKt.a.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ImageContent implements Function2 {

    public final int resId;

    public ImageContent(int resId) {
        this.resId = resId;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Skips drawing when nothing changed and the composer allows skipping.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Apart from the result of t0.c_2.a, every argument is a constant: nulls, 0.0F and the
            // masks 48 and 124.
            ImageKt.a(t0.c_2.a(resId, composer, 0), null, null, null, null, 0.0F, null, composer, 48, 124);
        }
        return Unit.INSTANCE;
    }
}

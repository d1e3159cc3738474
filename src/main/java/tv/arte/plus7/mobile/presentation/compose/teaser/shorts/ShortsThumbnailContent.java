/*
 * Draws one fixed drawable as an image, skipping the work when the changed bits are 2 and the
 * composer is skipping. The object holds no state, so a single shared instance serves every
 * caller.
 */
package tv.arte.plus7.mobile.presentation.compose.teaser.shorts;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import resources.PainterLoader;

public final class ShortsThumbnailContent implements Function2 {
    /**
     * This instance is wrapped once by ShortsThumbnailHolder.
     */
    public static final ShortsThumbnailContent INSTANCE = new ShortsThumbnailContent();

    @Override
    public Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        // skip when nothing has changed
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Passes a null content description, and the painter is looked up again on each pass
            // that is not skipped.
            ImageKt.Image(PainterLoader.painterResource(2131231434, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124);
        }
        return Unit.INSTANCE;
    }
}

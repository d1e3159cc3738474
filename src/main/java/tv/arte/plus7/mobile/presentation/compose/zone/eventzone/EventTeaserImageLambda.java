/*
 * Draws the teaser's event image when composed and skips that work when the composer allows it.
 * The image URL comes from the teaser's event data and is loaded in landscape format with the
 * stored fraction.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import dorbetra.ImageComposablesKt;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.EmacModelEnums;

public final class EventTeaserImageLambda implements Function2 {
    public final EventTeaserUiModel teaser;
    /**
     * Passed unchanged as the fourth LoadImage argument on every render.
     */
    public final float fraction;

    public EventTeaserImageLambda(EventTeaserUiModel eventTeaserUiModel, float fraction) {
        this.teaser = eventTeaserUiModel;
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of the flags equal 2 and the composer is skipping, the previous
        // output is kept instead of loading the image again.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageComposablesKt.LoadImage(null, teaser.eventDataModel.imageUrl, EmacModelEnums.ImageFormat.LANDSCAPE, fraction, 1.7777778F, null, composer, 24960, 33);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws one grid teaser through TeaserWithPlayer, using a stored teaser and its
 * landscape-with-title styling, unless the composer lets the group be skipped.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.teaser2.CardStyling;

import app.teaser.TeaserUiModel;

import tv.arte.plus7.core.ui.compose.components.teaser.TeaserContentKt;

public final class GridZoneTeaserLambda implements Function2 {
    public final TeaserUiModel source;
    public final CardStyling.LandscapeWithTitleContainerStyling teaserData;

    public GridZoneTeaserLambda(TeaserUiModel teaserUiModel, CardStyling.LandscapeWithTitleContainerStyling landscapeWithTitleContainerStyling) {
        this.source = teaserUiModel;
        this.teaserData = landscapeWithTitleContainerStyling;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // If the low two bits equal 2 and the composer is skipping, the earlier output stays. For
        // example, flags 2 can skip, while flags 0 (0 & 3 = 0) always render.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CardStyling.LandscapeWithTitleContainerStyling teaserData = this.teaserData;
            // The first and fourth arguments are left null; the teaser and the styling fill the
            // second and third.
            TeaserContentKt.TeaserWithPlayer(null, this.source, teaserData, null, composer, 64, 9);
        }
        return Unit.INSTANCE;
    }
}

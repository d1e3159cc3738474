/*
 * Holds the arguments of a TeaserCard call and, when invoked with a composer, calls
 * TeaserCardKt.TeaserCard again with the same modifier, landscape styling, teaser and defaults.
 */
package tv.arte.plus7.core.ui.compose.components.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.teaser2.CardStyling;

import app.teaser.TeaserUiModel;

public final /* synthetic */ class TeaserCardRenderer implements Function2 {

    public final /* synthetic */ androidx.compose.ui.Modifier modifier;

    public final /* synthetic */ CardStyling.LandscapeNoTitleStyling styling;

    public final /* synthetic */ TeaserUiModel teaser;

    /**
     * Flags of the earlier call; invoke sets their lowest bit and passes them through
     * updateChangedFlags.
     */
    public final /* synthetic */ int changed;

    public final /* synthetic */ int defaults;

    public /* synthetic */ TeaserCardRenderer(androidx.compose.ui.Modifier modifier, CardStyling.LandscapeNoTitleStyling styling, TeaserUiModel teaser, int changed, int defaults) {
        this.modifier = modifier;
        this.styling = styling;
        this.teaser = teaser;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        TeaserCardKt.TeaserCard(this.modifier, this.styling, this.teaser, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

/*
 * Holds the arguments of a TeaserContentKt2.Teaser call with portrait styling and, when invoked
 * with a composer, calls Teaser again with the same modifier, teaser, styling and defaults.
 */
package tv.arte.plus7.core.ui.compose.components.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.teaser2.CardStyling;

import app.teaser.TeaserUiModel;

public final /* synthetic */ class TeaserVariantRenderer implements Function2 {

    public final /* synthetic */ androidx.compose.ui.Modifier modifier;

    public final /* synthetic */ TeaserUiModel teaser;

    public final /* synthetic */ CardStyling.PortraitStyling styling;

    /**
     * Flags of the earlier call; invoke sets their lowest bit and runs them through
     * updateChangedFlags rather than using the invoke argument.
     */
    public final /* synthetic */ int changed;

    public final /* synthetic */ int defaults;

    public /* synthetic */ TeaserVariantRenderer(androidx.compose.ui.Modifier modifier, TeaserUiModel teaser, CardStyling.PortraitStyling styling, int changed, int defaults) {
        this.modifier = modifier;
        this.teaser = teaser;
        this.styling = styling;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        TeaserContentKt2.Teaser(this.modifier, this.teaser, this.styling, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

/*
 * Holds the arguments of a TeaserContentKt.TeaserWithPlayer call, including a nested content
 * lambda, and, when invoked with a composer, calls TeaserWithPlayer again with the same values.
 */
package tv.arte.plus7.core.ui.compose.components.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.teaser2.CardStyling;

import app.teaser.TeaserUiModel;

public final /* synthetic */ class TeaserWrapperRenderer implements Function2 {

    public final /* synthetic */ androidx.compose.ui.Modifier modifier;

    public final /* synthetic */ TeaserUiModel teaser;

    public final /* synthetic */ CardStyling.LandscapeWithTitleContainerStyling styling;

    /**
     * The nested content lambda is stored as given and handed back unchanged on every invoke.
     */
    public final /* synthetic */ Function2 content;

    /**
     * changed and defaults come from the earlier call; only changed is altered, by setting its
     * lowest bit and passing it through updateChangedFlags.
     */
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    public /* synthetic */ TeaserWrapperRenderer(androidx.compose.ui.Modifier modifier, TeaserUiModel teaser, CardStyling.LandscapeWithTitleContainerStyling styling, Function2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.teaser = teaser;
        this.styling = styling;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        TeaserContentKt.TeaserWithPlayer(this.modifier, this.teaser, this.styling, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

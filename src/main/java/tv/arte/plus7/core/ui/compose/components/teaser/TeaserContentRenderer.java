/*
 * Holds the arguments of a ComposableTeaserFactory.create call, including the content lambda, and,
 * when invoked with a composer, calls create again on the same factory with them.
 */
package tv.arte.plus7.core.ui.compose.components.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import app.teaser.TeaserUiModel;

public final /* synthetic */ class TeaserContentRenderer implements Function2 {

    public final /* synthetic */ androidx.compose.ui.Modifier modifier;

    public final /* synthetic */ TeaserUiModel teaser;

    public final /* synthetic */ Function3 content;

    /**
     * create is called on this stored instance, unlike the sibling renderers, which call static
     * functions.
     */
    public final /* synthetic */ ComposableTeaserFactory factory;

    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    public /* synthetic */ TeaserContentRenderer(ComposableTeaserFactory factory, androidx.compose.ui.Modifier modifier, TeaserUiModel teaser, Function3 content, int changed, int defaults) {
        this.factory = factory;
        this.modifier = modifier;
        this.teaser = teaser;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags; defaults pass through
        // unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.factory.create(this.modifier, this.teaser, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}

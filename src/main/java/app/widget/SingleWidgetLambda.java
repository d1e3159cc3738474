/*
 * Function object that re-runs the teaser image composable for one TeaserWidget. It sets bit 0 on
 * the stored changed flags and passes them through updateChangedFlags.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.arte.plus7.mobile.widget.TeaserWidget;

public final class SingleWidgetLambda implements Function2
{
    public final TeaserWidget state;
    public final int changedBits;

    public SingleWidgetLambda(TeaserWidget state, int changedBits)
    {
        this.state = state;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed)
    {
        Composer composer = (Composer) composerObj;
        ((Integer)changed).intValue();

        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

        TeaserWidgetKt.teaserImage(state, composer, updatedChanged);

        return Unit.INSTANCE;
    }
}

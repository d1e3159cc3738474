/*
 * Function object that re-runs the two-teaser column composable for a pair of TeaserWidgets and a
 * WidgetStyle. It sets bit 0 on the stored changed flags before passing them through
 * updateChangedFlags; the changed argument must be an Integer but is otherwise ignored.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.arte.plus7.mobile.widget.TeaserWidget;
import tv.arte.plus7.mobile.widget.WidgetStyle;

public final class WidgetPairLambda implements Function2
{
    public final TeaserWidget first;
    public final TeaserWidget second;
    public final WidgetStyle data;
    public final int changedBits;

    public WidgetPairLambda(TeaserWidget first, TeaserWidget second, WidgetStyle data, int changedBits)
    {
        this.first = first;
        this.second = second;
        this.data = data;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed)
    {
        Composer composer = (Composer) composerObj;
        ((Integer)changed).intValue();

        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

        TeaserWidgetKt.twoTeaserColumn(first, second, data, composer, updatedChanged);

        return Unit.INSTANCE;
    }
}

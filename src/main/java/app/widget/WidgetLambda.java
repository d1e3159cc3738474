/*
 * Function object that re-runs the teaser overlay composable for one TeaserWidget and WidgetStyle.
 * It sets bit 0 on the stored changed flags and passes them through updateChangedFlags; the
 * changed argument must be an Integer but is otherwise ignored.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.arte.plus7.mobile.widget.TeaserWidget;
import tv.arte.plus7.mobile.widget.WidgetStyle;

public final class WidgetLambda implements Function2
{
    public final TeaserWidget widgetState;
    public final WidgetStyle widgetData;
    public final int changedBits;

    public WidgetLambda(TeaserWidget widgetState, WidgetStyle widgetData, int changedBits)
    {
        this.widgetState = widgetState;
        this.widgetData = widgetData;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed)
    {
        Composer composer = (Composer) composerObj;
        ((Integer)changed).intValue();

        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        TeaserWidgetKt.teaserOverlay(widgetState, widgetData, composer, updatedChanged);

        return Unit.INSTANCE;
    }
}

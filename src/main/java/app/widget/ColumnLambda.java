/*
 * Compose content that lays out a Glance column whose children come from a TeaserColumnContent
 * built on the held teaser and style, unless Compose asks it to skip.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.arte.plus7.mobile.widget.TeaserWidget;
import tv.arte.plus7.mobile.widget.WidgetStyle;

public final class ColumnLambda implements Function2
{
    public final TeaserWidget state;
    public final WidgetStyle data;

    public ColumnLambda(TeaserWidget state, WidgetStyle data)
    {
        this.state = state;
        this.data = data;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed)
    {
        Composer composer = (Composer) composerObj;

        // When the low two bits of changed equal exactly 2 and composer.getSkipping() is true, only
        // composer.skipToGroupEnd() runs.
        if (((((Number)changed).intValue() & 3) ^ 2) == 0 && composer.getSkipping())
        {
            composer.skipToGroupEnd();
        }
        else
        {
            WidgetStyle d = data;
            TeaserWidget s = state;

            // The children are wrapped as a composable lambda through the composer under a fixed
            // key; the other arguments pass through unchanged.
            ColumnKt.a(null, 0, 0, androidx.compose.runtime.internal.a_2.c(1740784226, new TeaserColumnContent(s, d), composer), composer, 3072, 7);
        }

        return Unit.INSTANCE;
    }
}

/*
 * Compose content that shows a header built from the style only when the teaser is live. When the
 * teaser is not live nothing is drawn, and when Compose asks to skip only skipToGroupEnd runs.
 */
package app.widget;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.arte.plus7.mobile.widget.TeaserWidget;
import tv.arte.plus7.mobile.widget.WidgetComposablesKt;
import tv.arte.plus7.mobile.widget.WidgetStyle;

public final class WidgetVisibilityLambda implements Function2
{
    public final TeaserWidget state;
    public final WidgetStyle data;

    public WidgetVisibilityLambda(TeaserWidget state, WidgetStyle data)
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
            // Zero is passed as the changed flags, so showHeader receives no hints about its
            // argument from this caller.
            int sizeFlags = 0;

            TeaserWidget s = state;

            if (s.live)
            {
                WidgetStyle d = data;

                WidgetComposablesKt.showHeader(d, composer, sizeFlags);
            }
        }

        return Unit.INSTANCE;
    }
}

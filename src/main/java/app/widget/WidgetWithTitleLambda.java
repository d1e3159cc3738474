/*
 * Compose content that emits a two-teaser column and then a section title, in that order, with the
 * title's text size taken from the style's footerTextSize. Both are skipped together when Compose
 * asks this group to skip. The two teasers, the style and the title are fixed at construction.
 */
package app.widget;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.arte.plus7.mobile.widget.TeaserWidget;
import tv.arte.plus7.mobile.widget.WidgetComposablesKt;
import tv.arte.plus7.mobile.widget.WidgetStyle;

public final class WidgetWithTitleLambda implements Function2
{
    public final TeaserWidget first;
    public final TeaserWidget second;
    public final WidgetStyle data;
    public final String title;

    public WidgetWithTitleLambda(TeaserWidget first, TeaserWidget second, WidgetStyle data, String title)
    {
        this.first = first;
        this.second = second;
        this.data = data;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed)
    {
        Composer composer = (Composer) composerObj;

        // When the low two bits of changed equal exactly 2 and composer.getSkipping() is true, only
        // composer.skipToGroupEnd() runs and nothing is drawn.
        if (((((Number)changed).intValue() & 3) ^ 2) == 0 && composer.getSkipping())
        {
            composer.skipToGroupEnd();
        }
        else
        {
            // Both calls receive 0 as their changed flags, so neither is given hints about its
            // arguments from this caller.
            int rowFlags = 0;

            TeaserWidget f = first;
            TeaserWidget s = second;
            WidgetStyle d = data;

            TeaserWidgetKt.twoTeaserColumn(f, s, d, composer, rowFlags);

            String t = title;
            int sizeFlags = 0;

            WidgetComposablesKt.showSectionTitle(t, d.footerTextSize, composer, sizeFlags);
        }

        return Unit.INSTANCE;
    }
}

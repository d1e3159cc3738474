/*
 * Compose content that draws an icon sized from the style's logo width and height, unless Compose
 * asks it to skip.
 */
package app.widget;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.arte.plus7.mobile.widget.WidgetComposablesKt;
import tv.arte.plus7.mobile.widget.WidgetStyle;

public final class SizedBoxLambda implements Function2
{
    public final WidgetStyle data;

    public SizedBoxLambda(WidgetStyle data)
    {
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

            float width = d.logoWidth;
            float height = d.logoHeight;

            int centerH = 0;

            // The modifier is built by giving the width to e first and then the height to c on the
            // base modifier; both leading arguments are 0.
            WidgetComposablesKt.drawIcon(centerH, 0, composer,
                    androidx.glance.layout.n_2.c(androidx.glance.layout.n_2.e(androidx.glance.o_2.a_2.a,
                            width), height));
        }

        return Unit.INSTANCE;
    }
}

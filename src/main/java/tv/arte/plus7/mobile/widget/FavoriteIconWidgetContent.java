/*
 * Draws two images of height iconHeight: the first is iconWidth wide, the second iconWidth times
 * the teaser's progress. Drawing is skipped when the second argument and the Composer show that
 * the group can be skipped.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.ImageKt;

import kotlin.Unit;

public final class FavoriteIconWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int iconWidth;

    public final int iconHeight;

    public final TeaserWidget teaser;

    public FavoriteIconWidgetContent(int iconWidth, int iconHeight, TeaserWidget teaser) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.teaser = teaser;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        Composer composer = (Composer) object;
        // Skip the group when the composition can be skipped
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            // A second argument of 6 gives 6 & 3 = 2 and skips while the Composer is skipping,
            // while 5 gives 1 and always draws.
            composer.skipToGroupEnd();
        } else {
            androidx.glance.a_2 background = new androidx.glance.a_2(2131231792);
            androidx.glance.o_2.a_2 modifier = androidx.glance.o_2.a_2.a;
            // Widths become floats so the product with progress keeps fractions: width 40 at
            // progress 0.25 gives a second image 10 wide.
            float width = (float)this.iconWidth;
            float height = (float)this.iconHeight;

            ImageKt.a(background, "", androidx.glance.layout.n_2.c(androidx.glance.layout.n_2.e(modifier, width), height), 0, null, composer, 48, 24);

            // Foreground bar scaled by the teaser's progress
            ImageKt.a(new androidx.glance.a_2(2131231793), "", androidx.glance.layout.n_2.c(androidx.glance.layout.n_2.e(modifier, width * this.teaser.progress), height), 0, null, composer, 48, 24);
        }
        return Unit.INSTANCE;
    }
}

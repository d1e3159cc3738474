/*
 * Kotlin two-argument function that calls showImageTeaser with the captured bitmap, TeaserWidget
 * and WidgetStyle, using its first argument as the Composer and ignoring the second. The flags
 * passed on are changedFlags with the lowest bit set, run through updateChangedFlags, so stored
 * flags of 4 go in as 5.
 */
package tv.arte.plus7.mobile.widget;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class BitmapWidgetContent implements kotlin.jvm.functions.Function2 {

    public final Bitmap bitmap;

    public final int changedFlags;
    public final TeaserWidget style;
    public final WidgetStyle style2;

    public BitmapWidgetContent(Bitmap bitmap, TeaserWidget teaserWidget, WidgetStyle styles, int changedFlags) {
        this.bitmap = bitmap;
        this.style = teaserWidget;
        this.style2 = styles;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetComposablesKt.showImageTeaser(this.bitmap, this.style, this.style2, (Composer) object, intValue);
        return Unit.INSTANCE;
    }
}

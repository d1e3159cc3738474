package tv.arte.plus7.mobile.widget;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.glance.ImageKt;

import kotlin.Unit;

public final class BitmapLogoWidgetContent implements kotlin.jvm.functions.Function2 {

    public final Bitmap bitmap;
    public final WidgetStyle style;

    public BitmapLogoWidgetContent(Bitmap bitmap, WidgetStyle widgetStyle) {
        this.bitmap = bitmap;
        this.style = widgetStyle;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        // The second argument must be a Number. Skipping needs its low two bits to equal 2 and
        // composer.getSkipping() to be true.
        Composer composer = (Composer) object;
        // Skip the group when the composition can be skipped
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Bitmap bitmap = this.bitmap;
            // Falls back to a placeholder drawable when there is no bitmap
            androidx.glance.q_2 image = bitmap != null ? new androidx.glance.e_2(bitmap) : new androidx.glance.a_2(2131231792);
            androidx.glance.o_2.a_2 modifier = androidx.glance.o_2.a_2.a;
            WidgetStyle widgetStyle = this.style;
            // Both images use the style's main teaser width and height, so the second is drawn at
            // exactly the first one's size.
            int width = widgetStyle.mainTeaserWidth;
            float height = (float)widgetStyle.mainTeaserHeight;

            ImageKt.a(image, "", androidx.glance.layout.n_2.c(androidx.glance.layout.n_2.e(modifier, (float)width), height), 0, null, composer, 48, 16);

            ImageKt.a(new androidx.glance.a_2(2131231736), "", androidx.glance.layout.n_2.c(androidx.glance.layout.n_2.e(modifier, (float)width), height), 0, null, composer, 48, 24);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Builds a new Paint on each call whose colour filter sets saturation to zero, so anything drawn
 * with it comes out in shades of grey.
 */
package tv.arte.plus7.core.ui.teaserview;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class GrayscalePaintFactory implements kotlin.jvm.functions.Function0<Paint> {
    @Override
    public final Paint invoke() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return paint;
    }
}

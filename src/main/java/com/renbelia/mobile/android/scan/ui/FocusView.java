/*
 * Draws a shadow in a color resolved from a theme attribute over the whole view, leaving a rounded
 * focusRect area uncovered; onDraw clips the canvas to everything outside that rectangle before
 * filling.
 */
package com.renbelia.mobile.android.scan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbelia.mobile.android.scan.R;

import com.renbelia.mobile.android.common.ui.widgets.utils.ThemeUtilsKt;

public class FocusView extends View {

    public final float cornerRadius;
    @NonNull
    public final Paint focusPaint;
    /**
     * When null, the whole view is shaded; assigning a new rectangle does not by itself trigger a
     * redraw.
     */
    @Nullable
    public Rect focusRect;

    @SuppressLint("ResourceType")
    public FocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Resources resources = context.getResources();
        // A pixel value, used for all four corners.
        cornerRadius = resources.getDimension(R.dimen.qr_cam_shadow_corner_radius);

        focusPaint = new Paint();
        focusPaint.setColor(Color.TRANSPARENT);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cut the rounded focus area out of the shadow drawn below.
        if (focusRect != null) {
            float floatLeft = focusRect.left;
            float floatTop = focusRect.top;
            float floatRight = focusRect.right;
            float floatBottom = focusRect.bottom;
            float floatRadius = cornerRadius;
            // The values are x and y radii for the four corners; with rect 100,200,500,600 and
            // radius 16, the shadow covers everything except that 400 by 400 square with 16-pixel
            // rounded corners.
            float floatArray[] = {floatRadius, floatRadius, floatRadius, floatRadius, floatRadius, floatRadius, floatRadius, floatRadius};

            Path path = new Path();
            path.addRoundRect(floatLeft, floatTop, floatRight, floatBottom, floatArray, Path.Direction.CW);
            path.close();
            // The inverse fill makes the path cover everything outside the rounded rectangle, so
            // the clip below confines drawColor to that outside region.
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);

            canvas.drawPath(path, focusPaint);
            canvas.clipPath(path);
        }
        canvas.drawColor(ThemeUtilsKt.resolveColorAttr(getContext().getTheme(), R.attr.yds_cam_qr_code_shadow));
    }
}

package com.microblink.fragment.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public abstract class OverlayResources {

    private TypedArray primaryAttributes;
    private TypedArray fallbackAttributes;

    /**
     * Helper method to simplify obtaining references to drawable resources. If drawable is not
     * found in primary attributes, it will be looked up in fallback attributes.
     *
     * @param id id of requested drawable resource
     * @return drawable object fetched from primary or fallback resource file or null otherwise
     */
    public Drawable getDrawable(int id) {
        Drawable drawable = primaryAttributes.getDrawable(id);
        if (drawable != null) {
            return drawable;
        }

        return fallbackAttributes.getDrawable(id);
    }


    /**
     * Returns the color from primary attributes, or from fallback attributes if the primary
     * color is 0.
     *
     * @param id id of requested color resource
     * @return integer that represents color
     */
    public int getColor(int id) {
        int color = primaryAttributes.getColor(id, 0);
        // A color of 0 counts as unset, so a transparent black primary color always falls back.
        if (color != 0) {
            return color;
        }

        return fallbackAttributes.getColor(id, 0);
    }

    /**
     * Should be called when attributes are no longer needed
     */
    public void recycle() {
        // Both arrays are released together; none of the getters may be called after this.
        primaryAttributes.recycle();
        fallbackAttributes.recycle();
    }


    /**
     * Method to specify the styleable attributes to obtain
     *
     * @return integer array in form OverlayResourceClass.R.styleable.OverlayResourceClass
     */
    public abstract int[] getStyleableAttributes();


    public OverlayResources(Context context, int primaryResources, int fallbackResources) {
        // The abstract getStyleableAttributes is called here, before the subclass constructor
        // runs, so it must not rely on subclass fields.
        primaryAttributes = context.obtainStyledAttributes(primaryResources, getStyleableAttributes());
        fallbackAttributes = context.obtainStyledAttributes(fallbackResources, getStyleableAttributes());
    }

    public int getResourceId(int id) {
        int returnId = primaryAttributes.getResourceId(id, 0);
        // 0 means no resource id, so a missing primary entry falls through to the fallback style.
        if (returnId == 0) {
            return fallbackAttributes.getResourceId(id, 0);
        }
        return returnId;
    }
}

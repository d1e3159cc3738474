/*
 * Wraps a layout whose only view is an ImageView, exposing that one object as both root and image
 * with no id lookup.
 */
package com.renbelia.mobile.android.documentcapture.id.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageViewBinding implements ViewBinding {
    public final ImageView root;

    public final ImageView image;

    public ImageViewBinding(ImageView root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public ImageView getRoot() {
        return root;
    }

    public static ImageViewBinding bind(View rootView) {
        // No child search runs here to fail first, so a null argument is rejected explicitly with
        // a message naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not an ImageView throws ClassCastException.
        ImageView imageView = (ImageView) rootView;
        return new ImageViewBinding(imageView, imageView);
    }
}

/*
 * Binds a manual-capture layout rooted in a ConstraintLayout. bind finds the capture button, which
 * is an ImageView, and the title text by id. It builds the holder only when both exist, and
 * otherwise throws a NullPointerException naming the missing one.
 */
package com.renbelia.mobile.android.documentcapture.id.binding;

import com.renbelia.mobile.android.documentcapture.id.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ManualCaptureBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView manualCaptureBtn;

    public final TextView scanTextTitle;

    public ManualCaptureBinding(ConstraintLayout root, ImageView manualCaptureBtn, TextView scanTextTitle) {
        this.root = root;
        this.manualCaptureBtn = manualCaptureBtn;
        this.scanTextTitle = scanTextTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The button is searched first; if it is missing, the title is never looked for and the
     * message names R.id.manualCaptureBtn. The root is then cast to ConstraintLayout, so it must
     * be one.
     */
    public static ManualCaptureBinding bind(View rootView) {
        int id;
        id = R.id.manualCaptureBtn;
        ImageView manualCaptureBtn = ViewBindings.findChildViewById(rootView, id);
        if (manualCaptureBtn != null) {
            id = R.id.scanTextTitle;
            TextView scanTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (scanTextTitle != null) {
                return new ManualCaptureBinding((ConstraintLayout) rootView, manualCaptureBtn, scanTextTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

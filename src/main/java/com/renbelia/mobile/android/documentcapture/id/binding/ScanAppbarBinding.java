/*
 * Binds a scan screen in a ConstraintLayout made of a transparent app bar, a FrameLayout container
 * and a logo image. bind finds the three by id in that order and creates the holder only if all
 * exist. Otherwise it throws a NullPointerException naming the first missing view.
 */
package com.renbelia.mobile.android.documentcapture.id.binding;

import com.renbelia.mobile.android.documentcapture.id.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.common.ui.widgets.YotiAppbarTransparent;

public final class ScanAppbarBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final YotiAppbarTransparent appBar;

    /**
     * Filled from R.id.frameLayoutScanContainer, not from an id matching the field name.
     */
    public final FrameLayout scanContainer;

    public final ImageView poweredByLogo;

    public ScanAppbarBinding(ConstraintLayout root, YotiAppbarTransparent appBar, FrameLayout scanContainer, ImageView poweredByLogo) {
        this.root = root;
        this.appBar = appBar;
        this.scanContainer = scanContainer;
        this.poweredByLogo = poweredByLogo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ScanAppbarBinding bind(View rootView) {
        int id;
        id = R.id.appBar;
        YotiAppbarTransparent appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.frameLayoutScanContainer;
            FrameLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
            if (scanContainer != null) {
                id = R.id.poweredByLogo;
                ImageView poweredByLogo = ViewBindings.findChildViewById(rootView, id);
                if (poweredByLogo != null) {
                    // The root cast requires the caller to pass the layout's ConstraintLayout
                    // root; any other type throws ClassCastException.
                    return new ScanAppbarBinding((ConstraintLayout) rootView, appBar, scanContainer, poweredByLogo);
                }
            }
        }
        // If the container is missing, id holds R.id.frameLayoutScanContainer and the logo lookup
        // never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

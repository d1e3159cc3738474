/*
 * Binds a passport-type screen in a ConstraintLayout made of an app bar, a header text and two
 * option buttons, one for an e-passport and one for a traditional passport. bind looks each up by
 * id in order and returns the holder only when all four exist. The first missing one is reported
 * in a NullPointerException with its resource name.
 */
package com.renbelia.mobile.android.documentcapture.id.binding;

import com.renbelia.mobile.android.documentcapture.id.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar;
import com.renbelia.mobile.android.common.ui.widgets.button.YotiOptionButton;

public final class PassportTypeBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final YotiAppbar appBar;

    /**
     * Both choices use the same option-button class, so callers tell them apart only by which
     * field they read.
     */
    public final YotiOptionButton buttonEPassport;

    public final YotiOptionButton buttonTraditionalPassport;

    public final TextView header;

    public PassportTypeBinding(ConstraintLayout root, YotiAppbar appBar, YotiOptionButton buttonEPassport, YotiOptionButton buttonTraditionalPassport, TextView header) {
        this.root = root;
        this.appBar = appBar;
        this.buttonEPassport = buttonEPassport;
        this.buttonTraditionalPassport = buttonTraditionalPassport;
        this.header = header;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookup order is app bar, e-passport button, traditional button, then header; each step runs
     * only after the previous view was found, and the root is cast to ConstraintLayout at the end.
     */
    public static PassportTypeBinding bind(View rootView) {
        int id;
        id = R.id.appBar;
        YotiAppbar appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.buttonEPassport;
            YotiOptionButton buttonEPassport = ViewBindings.findChildViewById(rootView, id);
            if (buttonEPassport != null) {
                id = R.id.buttonTraditionalPassport;
                YotiOptionButton buttonTraditionalPassport = ViewBindings.findChildViewById(rootView, id);
                if (buttonTraditionalPassport != null) {
                    id = R.id.header;
                    TextView header = ViewBindings.findChildViewById(rootView, id);
                    if (header != null) {
                        return new PassportTypeBinding((ConstraintLayout) rootView, appBar, buttonEPassport, buttonTraditionalPassport, header);
                    }
                }
            }
        }
        // Example: with the app bar and e-passport button present but no traditional button, id is
        // R.id.buttonTraditionalPassport when this runs and the header is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

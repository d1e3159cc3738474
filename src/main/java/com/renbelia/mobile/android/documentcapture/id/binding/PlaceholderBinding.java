/*
 * Implements ViewBinding with no views; getRoot always returns null.
 */
package com.renbelia.mobile.android.documentcapture.id.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {

    @Override
    public ConstraintLayout getRoot() {
        return null;
    }
}

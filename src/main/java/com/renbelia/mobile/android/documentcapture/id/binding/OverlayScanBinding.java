/*
 * Implements ViewBinding without holding any views; getRoot always returns null, so it supplies no
 * root view.
 */
package com.renbelia.mobile.android.documentcapture.id.binding;

import com.renbelia.mobile.android.documentcapture.id.view.scan.OverlayScanView;

import androidx.viewbinding.ViewBinding;

public final class OverlayScanBinding implements ViewBinding {

    @Override
    public OverlayScanView getRoot() {
        return null;
    }
}

/*
 * Gives typed access to the root ConstraintLayout of the capture activity layout. Each inflate
 * overload inflates the layout, adds it to the parent only when asked, and hands the view to bind,
 * which wraps it.
 */
package com.renbelia.mobile.android.mrtd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbelia.mobile.android.mrtd.R;

public final class YdsActivityMrtdCaptureBinding {
    private final ConstraintLayout rootView;

    public static YdsActivityMrtdCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static YdsActivityMrtdCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the view is added only by the explicit addView
        // below; parent must then be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.yds_activity_mrtd_capture, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private YdsActivityMrtdCaptureBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static YdsActivityMrtdCaptureBinding bind(View view) {
        if (view != null) {
            // The cast throws ClassCastException if the given view is not a ConstraintLayout.
            return new YdsActivityMrtdCaptureBinding((ConstraintLayout) view);
        }
        // A null view is rejected with the message "rootView" rather than being wrapped.
        throw new NullPointerException("rootView");
    }
}

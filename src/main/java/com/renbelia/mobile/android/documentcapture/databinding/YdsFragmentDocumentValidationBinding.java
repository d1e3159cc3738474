/*
 * Binds the document validation screen layout into typed references: a FrameLayout root that holds
 * two nested layouts, one for the loading state and one for the success state. Both inflate
 * overloads inflate the layout and then call bind. bind finds each nested root by ID and hands it
 * to the matching state binding's own bind before it constructs this object.
 */
package com.renbelia.mobile.android.documentcapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.autofill.o_2;

import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.documentcapture.R;

public final class YdsFragmentDocumentValidationBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final YdsFragmentDocumentValidationLoadingStateBinding loadingView;
    public final YdsFragmentDocumentValidationSuccessStateBinding successView;

    public YdsFragmentDocumentValidationBinding(FrameLayout frameLayout, YdsFragmentDocumentValidationLoadingStateBinding ydsFragmentDocumentValidationLoadingStateBinding, YdsFragmentDocumentValidationSuccessStateBinding ydsFragmentDocumentValidationSuccessStateBinding) {
        this.rootView = frameLayout;
        this.loadingView = ydsFragmentDocumentValidationLoadingStateBinding;
        this.successView = ydsFragmentDocumentValidationSuccessStateBinding;
    }

    public static YdsFragmentDocumentValidationBinding bind(View view) {
        // id always holds the ID being looked up, so the failure message names the first child
        // that is missing. For example, if the loading root is found but the success root is null,
        // id is moved to successId before falling through.
        int id = R.id_2.loadingView;
        View loadingRoot = o_2.e(view, id);
        if (loadingRoot != null) {
            YdsFragmentDocumentValidationLoadingStateBinding bind = YdsFragmentDocumentValidationLoadingStateBinding.bind(loadingRoot);
            int successId = R.id_2.successView;
            View successRoot = o_2.e(view, successId);
            if (successRoot != null) {
                // The cast requires the inflated root to be a FrameLayout; any other root class
                // raises ClassCastException here.
                return new YdsFragmentDocumentValidationBinding((FrameLayout) view, bind, YdsFragmentDocumentValidationSuccessStateBinding.bind(successRoot));
            }
            id = successId;
        }
        // Reached only when a required child came back null; no binding is constructed on this
        // path.
        androidx.compose.ui.graphics.a_2.f("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static YdsFragmentDocumentValidationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static YdsFragmentDocumentValidationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflated layout itself is returned rather than the parent;
        // attaching when z is true is then done by hand with addView.
        View inflate = layoutInflater.inflate(R.layout.yds_fragment_document_validation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

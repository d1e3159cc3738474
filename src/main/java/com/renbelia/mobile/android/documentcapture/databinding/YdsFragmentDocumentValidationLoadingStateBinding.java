/*
 * Binds the loading-state layout of document validation: a ConstraintLayout root with an app bar,
 * two plain Views named for the primary and secondary actions, a Guideline, a
 * HorizontalScrollingGradient, a plain list View and a title TextView. bind checks all seven
 * children in a fixed order and constructs the binding only when every one is present.
 * YdsFragmentDocumentValidationBinding.bind calls this bind on its nested loading root, and both
 * inflate overloads also end in it.
 */
package com.renbelia.mobile.android.documentcapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.autofill.o_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.commonui.widgets.HorizontalScrollingGradient;
import com.renbelia.mobile.android.commonui.widgets.YotiAppbarTransparent;
import com.renbelia.mobile.android.documentcapture.R;

public final class YdsFragmentDocumentValidationLoadingStateBinding implements ViewBinding {
    public final YotiAppbarTransparent appBarLoading;
    /**
     * Kept as a plain View rather than a button class, so whatever view sits under this ID binds
     * without a cast.
     */
    public final View buttonPrimaryActionLoading;
    public final View buttonSecondaryActionLoading;
    public final Guideline guideline;
    public final HorizontalScrollingGradient loadingShimmerView;
    public final ConstraintLayout rootView;
    public final View viewListLoading;
    public final TextView viewTitleLoading;

    public YdsFragmentDocumentValidationLoadingStateBinding(ConstraintLayout constraintLayout, YotiAppbarTransparent yotiAppbarTransparent, View view, View view2, Guideline guideline, HorizontalScrollingGradient horizontalScrollingGradient, View view3, TextView textView) {
        this.rootView = constraintLayout;
        this.appBarLoading = yotiAppbarTransparent;
        this.buttonPrimaryActionLoading = view;
        this.buttonSecondaryActionLoading = view2;
        this.guideline = guideline;
        this.loadingShimmerView = horizontalScrollingGradient;
        this.viewListLoading = view3;
        this.viewTitleLoading = textView;
    }

    public static YdsFragmentDocumentValidationLoadingStateBinding bind(View view) {
        // id always holds the current lookup's ID, so the message names the first missing child.
        // For example, if the first five children are found but viewListLoading is null, id
        // already equals viewListLoading and the message reports it rather than the guideline or
        // the gradient.
        int id = R.id_2.appBarLoading;
        YotiAppbarTransparent yotiAppbarTransparent = (YotiAppbarTransparent) o_2.e(view, id);
        if (yotiAppbarTransparent != null) {
            id = R.id_2.buttonPrimaryActionLoading;
            // The three plain-View lookups need no cast; the typed lookups do cast, so a view of
            // the wrong class under those IDs raises ClassCastException instead of reaching the
            // null check.
            View buttonPrimary = o_2.e(view, id);
            if (buttonPrimary != null) {
                id = R.id_2.buttonSecondaryActionLoading;
                View buttonSecondary = o_2.e(view, id);
                if (buttonSecondary != null) {
                    id = R.id_2.guideline;
                    Guideline guideline = (Guideline) o_2.e(view, id);
                    if (guideline != null) {
                        id = R.id_2.loadingShimmerView;
                        HorizontalScrollingGradient horizontalScrollingGradient = (HorizontalScrollingGradient) o_2.e(view, id);
                        if (horizontalScrollingGradient != null) {
                            id = R.id_2.viewListLoading;
                            View listLoading = o_2.e(view, id);
                            if (listLoading != null) {
                                id = R.id_2.viewTitleLoading;
                                TextView textView = (TextView) o_2.e(view, id);
                                if (textView != null) {
                                    // The arguments follow the constructor order: root, app bar,
                                    // primary, secondary, guideline, gradient, list, title. The
                                    // primary and secondary Views share a type, so swapping them
                                    // would still compile.
                                    return new YdsFragmentDocumentValidationLoadingStateBinding((ConstraintLayout) view, yotiAppbarTransparent, buttonPrimary, buttonSecondary, guideline, horizontalScrollingGradient, listLoading, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null; the message uses the resource
        // name of whichever ID failed, and no binding is built.
        androidx.compose.ui.graphics.a_2.f("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static YdsFragmentDocumentValidationLoadingStateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static YdsFragmentDocumentValidationLoadingStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that bind receives the loading layout's own root; adding it to
        // viewGroup when z is true is done separately.
        View inflate = layoutInflater.inflate(R.layout.yds_fragment_document_validation_loading_state, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

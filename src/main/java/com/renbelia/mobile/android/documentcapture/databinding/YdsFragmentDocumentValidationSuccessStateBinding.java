/*
 * Binds the success-state layout of document validation: a ConstraintLayout root holding an app
 * bar, three YotiButton views, a RecyclerView, a NestedScrollView, a plain shadow View and a title
 * TextView. bind fetches the eight children in a fixed order, each check nested inside the
 * previous one, and constructs the binding only when every one is non-null. The parent validation
 * binding calls this bind for its nested success root, and both inflate overloads reach it after
 * inflating the layout resource.
 */
package com.renbelia.mobile.android.documentcapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.autofill.o_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.commonui.widgets.YotiAppbarTransparent;
import com.renbelia.mobile.android.commonui.widgets.YotiButton;
import com.renbelia.mobile.android.documentcapture.R;

public final class YdsFragmentDocumentValidationSuccessStateBinding implements ViewBinding {
    public final YotiAppbarTransparent appBar;
    public final YotiButton buttonActionPrimary;
    public final YotiButton buttonActionSecondary;
    public final YotiButton buttonSeeScanningGuidelines;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final NestedScrollView scrollView;
    public final View shadowView;
    public final TextView textViewTitle;

    /**
     * Three YotiButton parameters sit side by side with the same type, so the compiler cannot
     * catch a swap; bind passes them as primary, secondary, then scanning guidelines.
     */
    public YdsFragmentDocumentValidationSuccessStateBinding(ConstraintLayout constraintLayout, YotiAppbarTransparent yotiAppbarTransparent, YotiButton yotiButton, YotiButton yotiButton2, YotiButton yotiButton3, RecyclerView recyclerView, NestedScrollView nestedScrollView, View view, TextView textView) {
        this.rootView = constraintLayout;
        this.appBar = yotiAppbarTransparent;
        this.buttonActionPrimary = yotiButton;
        this.buttonActionSecondary = yotiButton2;
        this.buttonSeeScanningGuidelines = yotiButton3;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
        this.shadowView = view;
        this.textViewTitle = textView;
    }

    public static YdsFragmentDocumentValidationSuccessStateBinding bind(View view) {
        // id is updated before each lookup, so it names the child that failed. For example, if the
        // app bar, all three buttons and the RecyclerView are found but scrollView is null, the
        // message reports scrollView's resource name.
        int id = R.id_2.appBar;
        YotiAppbarTransparent yotiAppbarTransparent = (YotiAppbarTransparent) o_2.e(view, id);
        if (yotiAppbarTransparent != null) {
            id = R.id_2.buttonActionPrimary;
            YotiButton yotiButton = (YotiButton) o_2.e(view, id);
            if (yotiButton != null) {
                id = R.id_2.buttonActionSecondary;
                YotiButton yotiButton2 = (YotiButton) o_2.e(view, id);
                if (yotiButton2 != null) {
                    id = R.id_2.buttonSeeScanningGuidelines;
                    YotiButton yotiButton3 = (YotiButton) o_2.e(view, id);
                    if (yotiButton3 != null) {
                        id = R.id_2.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) o_2.e(view, id);
                        if (recyclerView != null) {
                            id = R.id_2.scrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) o_2.e(view, id);
                            if (nestedScrollView != null) {
                                id = R.id_2.shadowView;
                                // shadowView is held as a plain View, so no cast is needed, but it
                                // still has to exist for the binding to be built.
                                View shadow = o_2.e(view, id);
                                if (shadow != null) {
                                    id = R.id_2.textViewTitle;
                                    TextView textView = (TextView) o_2.e(view, id);
                                    if (textView != null) {
                                        // The root cast requires the success layout's top view to
                                        // be a ConstraintLayout, or a ClassCastException is
                                        // raised.
                                        return new YdsFragmentDocumentValidationSuccessStateBinding((ConstraintLayout) view, yotiAppbarTransparent, yotiButton, yotiButton2, yotiButton3, recyclerView, nestedScrollView, shadow, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the failing id into its resource
        // name for the message, and no binding is constructed.
        androidx.compose.ui.graphics.a_2.f("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static YdsFragmentDocumentValidationSuccessStateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static YdsFragmentDocumentValidationSuccessStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the success layout's root rather than
        // viewGroup; when z is true it is added to viewGroup by hand before binding.
        View inflate = layoutInflater.inflate(R.layout.yds_fragment_document_validation_success_state, viewGroup, false);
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

/*
 * Binds the validation cell layout: a ConstraintLayout root that holds one ImageView and three
 * TextViews for the header, the main text and the secondary text. bind fetches the four children
 * in a fixed order, image first and secondary text last. Each check is nested inside the previous
 * one, so the constructor runs only when all four are non-null. Both inflate overloads end by
 * calling bind on the freshly inflated view.
 */
package com.renbelia.mobile.android.documentcapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.autofill.o_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.documentcapture.R;

public final class YdsFragmentDocumentValidationCellBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageViewItem;
    public final TextView textViewItemHeader;
    public final TextView textViewItemText;
    public final TextView textViewItemTextSecondary;

    public YdsFragmentDocumentValidationCellBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.imageViewItem = imageView;
        this.textViewItemHeader = textView;
        this.textViewItemText = textView2;
        this.textViewItemTextSecondary = textView3;
    }

    public static YdsFragmentDocumentValidationCellBinding bind(View view) {
        // id is reassigned before each lookup, so after a failed check it still names that child.
        // For example, if the image and header are found but textViewItemText is null, the message
        // reports textViewItemText.
        int id = R.id_2.imageViewItem;
        ImageView imageView = (ImageView) o_2.e(view, id);
        if (imageView != null) {
            id = R.id_2.textViewItemHeader;
            TextView textView = (TextView) o_2.e(view, id);
            if (textView != null) {
                id = R.id_2.textViewItemText;
                TextView textView2 = (TextView) o_2.e(view, id);
                if (textView2 != null) {
                    id = R.id_2.textViewItemTextSecondary;
                    TextView textView3 = (TextView) o_2.e(view, id);
                    if (textView3 != null) {
                        // The root cast requires the layout's top view to be a ConstraintLayout; a
                        // different root class raises ClassCastException.
                        return new YdsFragmentDocumentValidationCellBinding((ConstraintLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        androidx.compose.ui.graphics.a_2.f("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static YdsFragmentDocumentValidationCellBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the layout's root layout parameters are not applied, and the view is
        // returned unattached.
        return inflate(layoutInflater, null, false);
    }

    public static YdsFragmentDocumentValidationCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false makes inflate return the cell's own root, which bind
        // needs; when z is true the view is added to the parent afterward.
        View inflate = layoutInflater.inflate(R.layout.yds_fragment_document_validation_cell, viewGroup, false);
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

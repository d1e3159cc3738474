/*
 * Binds a review screen whose root is a FrameLayout. bind finds approve and cancel buttons, a scan
 * overlay, a drag indicator, the reviewed image, a content container and a header by id in a fixed
 * order, and builds the holder only if all are present. The first missing view stops the chain and
 * is reported in a NullPointerException.
 */
package com.renbelia.mobile.android.documentcapture.id.binding;

import com.renbelia.mobile.android.documentcapture.id.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.common.ui.widgets.YotiButton;
import com.renbelia.mobile.android.documentscan.core.ui.helper.DocumentScanOverlayView;

public final class DocumentReviewBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * Filled from R.id.buttonDocumentReviewApprove, so the field name and the layout id differ;
     * the cancel button follows the same pattern with R.id.buttonDocumentReviewCancel.
     */
    public final YotiButton buttonApprove;

    public final YotiButton buttonCancel;

    public final DocumentScanOverlayView documentOverlay;

    public final View dragIndicator;

    public final ImageView imageViewDocumentReview;

    public final ConstraintLayout reviewContent;

    public final TextView reviewHeader;

    public DocumentReviewBinding(FrameLayout root, YotiButton buttonApprove, YotiButton buttonCancel, DocumentScanOverlayView documentOverlay, View dragIndicator, ImageView imageViewDocumentReview, ConstraintLayout reviewContent, TextView reviewHeader) {
        this.root = root;
        this.buttonApprove = buttonApprove;
        this.buttonCancel = buttonCancel;
        this.documentOverlay = documentOverlay;
        this.dragIndicator = dragIndicator;
        this.imageViewDocumentReview = imageViewDocumentReview;
        this.reviewContent = reviewContent;
        this.reviewHeader = reviewHeader;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Each lookup reuses id, and the nesting means a later view is searched for only once all
     * earlier ones exist, so a single call reports at most one missing view.
     */
    public static DocumentReviewBinding bind(View rootView) {
        int id;
        id = R.id.buttonDocumentReviewApprove;
        YotiButton buttonApprove = ViewBindings.findChildViewById(rootView, id);
        if (buttonApprove != null) {
            id = R.id.buttonDocumentReviewCancel;
            YotiButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel != null) {
                id = R.id.documentOverlay;
                DocumentScanOverlayView documentOverlay = ViewBindings.findChildViewById(rootView, id);
                if (documentOverlay != null) {
                    id = R.id.dragIndicator;
                    View dragIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (dragIndicator != null) {
                        id = R.id.imageViewDocumentReview;
                        ImageView imageViewDocumentReview = ViewBindings.findChildViewById(rootView, id);
                        if (imageViewDocumentReview != null) {
                            id = R.id.reviewContent;
                            ConstraintLayout reviewContent = ViewBindings.findChildViewById(rootView, id);
                            if (reviewContent != null) {
                                id = R.id.reviewHeader;
                                TextView reviewHeader = ViewBindings.findChildViewById(rootView, id);
                                if (reviewHeader != null) {
                                    // Casting rootView requires the caller to pass the layout's
                                    // FrameLayout root; any other root type throws
                                    // ClassCastException.
                                    return new DocumentReviewBinding((FrameLayout) rootView, buttonApprove, buttonCancel, documentOverlay, dragIndicator, imageViewDocumentReview, reviewContent, reviewHeader);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if both buttons and the overlay exist but dragIndicator does not, id holds
        // R.id.dragIndicator. getResourceName turns it into the full package:type/name string used
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Looks up each required child of an inflated document-images screen by resource id and wraps them
 * in one immutable holder whose root is the ConstraintLayout passed to bind. The included alert
 * header is resolved first into its own AlertHeaderBinding from its title, icon and message
 * children. The remaining outer views are then found in a fixed order. Each lookup sits inside the
 * previous null check, so the holder is built only when every view exists. Otherwise the first
 * missing view ends the chain and is named in a NullPointerException.
 */
package com.renbelia.mobile.android.documentcapture.id.binding;

import com.renbelia.mobile.android.documentcapture.id.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import alertheader.AlertHeaderBinding;

import com.google.android.material.tabs.TabLayout;
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar;
import com.renbelia.mobile.android.common.ui.widgets.YotiButton;

public final class DocumentImagesBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Built inside bind from the header's own children rather than from a separate inflate; its
     * root is the header view cast to CardView.
     */
    public final AlertHeaderBinding alertHeader;

    public final YotiAppbar appBar;

    public final YotiButton buttonPrimary;

    public final CardView card;

    public final ConstraintLayout contentContainer;

    public final ViewPager2 documentImagePager;

    public final TabLayout documentImageTabLayout;

    public final ScrollView scrollView;

    public final View shadow;

    public DocumentImagesBinding(ConstraintLayout root, AlertHeaderBinding alertHeader, YotiAppbar appBar, YotiButton buttonPrimary, CardView card, ConstraintLayout contentContainer, ViewPager2 documentImagePager, TabLayout documentImageTabLayout, ScrollView scrollView, View shadow) {
        this.root = root;
        this.alertHeader = alertHeader;
        this.appBar = appBar;
        this.buttonPrimary = buttonPrimary;
        this.card = card;
        this.contentContainer = contentContainer;
        this.documentImagePager = documentImagePager;
        this.documentImageTabLayout = documentImageTabLayout;
        this.scrollView = scrollView;
        this.shadow = shadow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns a fully populated binding or throws, and never returns null. Each view comes from a
     * generic findChildViewById call that is cast on assignment. A view with the right id but the
     * wrong class therefore fails with ClassCastException instead of the missing-view message.
     */
    public static DocumentImagesBinding bind(View rootView) {
        // Set before every outer lookup, so when a check fails it still holds the id of the view
        // that was not found, which the shared throw at the end reports.
        int id;
        id = R.id.alertHeader;
        View viewAlertHeader = ViewBindings.findChildViewById(rootView, id);
        if (viewAlertHeader != null) {
            // The included alert header is bound first; its missing children are reported against its own resources
            int id2;
            // Kept apart from id so that id still holds R.id.alertHeader while the header's
            // children are checked; the header throw below reads id2.
            id2 = R.id.title;
            TextView title = ViewBindings.findChildViewById(viewAlertHeader, id2);
            if (title != null) {
                id2 = R.id.icon;
                ImageView icon = ViewBindings.findChildViewById(viewAlertHeader, id2);
                if (icon != null) {
                    id2 = R.id.textViewMessage;
                    TextView message = ViewBindings.findChildViewById(viewAlertHeader, id2);
                    if (message != null) {
                        // The header root must be a CardView; any other view type carrying this id
                        // throws ClassCastException here.
                        AlertHeaderBinding alertHeader = new AlertHeaderBinding((CardView) viewAlertHeader, title, icon, message);
                        id = R.id.appBar;
                        YotiAppbar appBar = ViewBindings.findChildViewById(rootView, id);
                        if (appBar != null) {
                            id = R.id.buttonPrimary;
                            YotiButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
                            if (buttonPrimary != null) {
                                id = R.id.card;
                                CardView card = ViewBindings.findChildViewById(rootView, id);
                                if (card != null) {
                                    id = R.id.contentContainer;
                                    ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (contentContainer != null) {
                                        id = R.id.documentImagePager;
                                        ViewPager2 documentImagePager = ViewBindings.findChildViewById(rootView, id);
                                        if (documentImagePager != null) {
                                            id = R.id.documentImageTabLayout;
                                            TabLayout documentImageTabLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (documentImageTabLayout != null) {
                                                id = R.id.scrollView;
                                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                    id = R.id.shadow;
                                                    View shadow = ViewBindings.findChildViewById(rootView, id);
                                                    if (shadow != null) {
                                                        // rootView itself is cast, so bind must receive the
                                                        // layout's ConstraintLayout root and not a child or
                                                        // a wrapper.
                                                        return new DocumentImagesBinding((ConstraintLayout) rootView, alertHeader, appBar, buttonPrimary, card, contentContainer, documentImagePager, documentImageTabLayout, scrollView, shadow);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any outer view after the header is missing. For example,
                        // with the app bar and button present but the card absent, id is R.id.card
                        // and the message carries that resource's full name.
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                    }
                }
            }
            // Reached only when title, icon or message is absent inside the header; the name comes
            // from the header view's resources and id2.
            throw new NullPointerException("Missing required view with ID: ".concat(viewAlertHeader.getResources().getResourceName(id2)));
        }
        // Reached only when the alert header itself is not found, so id is still R.id.alertHeader.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

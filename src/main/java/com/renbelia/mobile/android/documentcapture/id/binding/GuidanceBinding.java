/*
 * Collects the views of a guidance screen, held in a ConstraintLayout, into one holder. This
 * covers an app bar, an action button with its shadow, an assistance card, an image and a video
 * inside a card, three icon and text pairs, a title, a scroll view and four Barrier helpers. bind
 * requests nineteen views by id in one fixed sequence, each nested inside the previous null check.
 * The holder is created only when all of them exist; otherwise the first absent one is named in a
 * NullPointerException. The Barrier helpers are fetched and required just like visible views.
 */
package com.renbelia.mobile.android.documentcapture.id.binding;

import com.renbelia.mobile.android.documentcapture.id.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar;
import com.renbelia.mobile.android.common.ui.widgets.YotiButton;
import com.renbelia.mobile.android.common.ui.widgets.educationCard.EducationCardView;

/**
 * Every field is final and set once in the constructor; nothing here changes them after bind
 * returns.
 */
public final class GuidanceBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ConstraintLayout; getRoot hands it back.
     */
    public final ConstraintLayout root;

    public final YotiAppbar appBar;

    /**
     * Barriers are ConstraintLayout positioning helpers rather than drawn content, yet bind treats
     * them as required. Removing any of the three barriers, or mediaBarrier, from the layout makes
     * bind throw.
     */
    public final Barrier barrierDocumentInFrame;

    public final Barrier barrierDocumentNotCovered;

    public final Barrier barrierLightArea;

    public final YotiButton buttonAction;

    /**
     * Typed as plain View, so any view class with this id is accepted.
     */
    public final View ctaShadow;

    public final EducationCardView educationCardAssistance;

    public final ImageView guidanceImage;

    /**
     * The image, the video card and the video view are all required together; a layout that omits
     * any of them fails to bind.
     */
    public final CardView guidanceVideoCardView;

    public final VideoView guidanceVideoView;

    /**
     * Each icon matches a text view below by name (in frame, not covered, light area), but bind
     * finds them independently and checks no link between them.
     */
    public final ImageView iconDocumentInFrame;

    public final ImageView iconDocumentNotCovered;

    public final ImageView iconLightArea;

    public final Barrier mediaBarrier;

    public final ScrollView scrollView;

    public final TextView textDocumentInFrame;

    public final TextView textDocumentNotCovered;

    public final TextView textLightArea;

    /**
     * Looked up last, so a missing title is reported only when every other view was found.
     */
    public final TextView title;

    /**
     * Stores its arguments without checks; only bind guarantees non-null views, so direct callers
     * must supply them.
     */
    public GuidanceBinding(ConstraintLayout root, YotiAppbar appBar, Barrier barrierDocumentInFrame, Barrier barrierDocumentNotCovered, Barrier barrierLightArea, YotiButton buttonAction, View ctaShadow, EducationCardView educationCardAssistance, ImageView guidanceImage, CardView guidanceVideoCardView, VideoView guidanceVideoView, ImageView iconDocumentInFrame, ImageView iconDocumentNotCovered, ImageView iconLightArea, Barrier mediaBarrier, ScrollView scrollView, TextView textDocumentInFrame, TextView textDocumentNotCovered, TextView textLightArea, TextView title) {
        this.root = root;
        this.appBar = appBar;
        this.barrierDocumentInFrame = barrierDocumentInFrame;
        this.barrierDocumentNotCovered = barrierDocumentNotCovered;
        this.barrierLightArea = barrierLightArea;
        this.buttonAction = buttonAction;
        this.ctaShadow = ctaShadow;
        this.educationCardAssistance = educationCardAssistance;
        this.guidanceImage = guidanceImage;
        this.guidanceVideoCardView = guidanceVideoCardView;
        this.guidanceVideoView = guidanceVideoView;
        this.iconDocumentInFrame = iconDocumentInFrame;
        this.iconDocumentNotCovered = iconDocumentNotCovered;
        this.iconLightArea = iconLightArea;
        this.mediaBarrier = mediaBarrier;
        this.scrollView = scrollView;
        this.textDocumentInFrame = textDocumentInFrame;
        this.textDocumentNotCovered = textDocumentNotCovered;
        this.textLightArea = textLightArea;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns a complete binding or throws. Each findChildViewById result is cast on assignment,
     * so a view with the right id but another class throws ClassCastException instead of the
     * missing-view message.
     */
    public static GuidanceBinding bind(View rootView) {
        // Overwritten before each lookup; when a check fails, the shared throw after the nesting
        // reads it to name that view.
        int id;
        id = R.id.appBar;
        YotiAppbar appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.barrierDocumentInFrame;
            // Barrier extends View, so it is found through the same id search as ordinary
            // children.
            Barrier barrierDocumentInFrame = ViewBindings.findChildViewById(rootView, id);
            if (barrierDocumentInFrame != null) {
                id = R.id.barrierDocumentNotCovered;
                Barrier barrierDocumentNotCovered = ViewBindings.findChildViewById(rootView, id);
                if (barrierDocumentNotCovered != null) {
                    id = R.id.barrierLightArea;
                    Barrier barrierLightArea = ViewBindings.findChildViewById(rootView, id);
                    if (barrierLightArea != null) {
                        id = R.id.buttonAction;
                        YotiButton buttonAction = ViewBindings.findChildViewById(rootView, id);
                        if (buttonAction != null) {
                            id = R.id.ctaShadow;
                            View ctaShadow = ViewBindings.findChildViewById(rootView, id);
                            if (ctaShadow != null) {
                                id = R.id.educationCardAssistance;
                                EducationCardView educationCardAssistance = ViewBindings.findChildViewById(rootView, id);
                                if (educationCardAssistance != null) {
                                    id = R.id.guidanceImage;
                                    ImageView guidanceImage = ViewBindings.findChildViewById(rootView, id);
                                    if (guidanceImage != null) {
                                        id = R.id.guidanceVideoCardView;
                                        CardView guidanceVideoCardView = ViewBindings.findChildViewById(rootView, id);
                                        if (guidanceVideoCardView != null) {
                                            id = R.id.guidanceVideoView;
                                            // Matched by id only; this binding sets no video
                                            // source and starts no playback.
                                            VideoView guidanceVideoView = ViewBindings.findChildViewById(rootView, id);
                                            if (guidanceVideoView != null) {
                                                id = R.id.iconDocumentInFrame;
                                                ImageView iconDocumentInFrame = ViewBindings.findChildViewById(rootView, id);
                                                if (iconDocumentInFrame != null) {
                                                    id = R.id.iconDocumentNotCovered;
                                                    ImageView iconDocumentNotCovered = ViewBindings.findChildViewById(rootView, id);
                                                    if (iconDocumentNotCovered != null) {
                                                        id = R.id.iconLightArea;
                                                        ImageView iconLightArea = ViewBindings.findChildViewById(rootView, id);
                                                        if (iconLightArea != null) {
                                                            id = R.id.mediaBarrier;
                                                            Barrier mediaBarrier = ViewBindings.findChildViewById(rootView, id);
                                                            if (mediaBarrier != null) {
                                                                id = R.id.scrollView;
                                                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                if (scrollView != null) {
                                                                    id = R.id.textDocumentInFrame;
                                                                    TextView textDocumentInFrame = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textDocumentInFrame != null) {
                                                                        id = R.id.textDocumentNotCovered;
                                                                        TextView textDocumentNotCovered = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textDocumentNotCovered != null) {
                                                                            id = R.id.textLightArea;
                                                                            TextView textLightArea = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textLightArea != null) {
                                                                                id = R.id.title;
                                                                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                                if (title != null) {
                                                                                    // rootView is cast rather than searched, so the
                                                                                    // caller must pass the layout's ConstraintLayout
                                                                                    // root.
                                                                                    return new GuidanceBinding((ConstraintLayout) rootView, appBar, barrierDocumentInFrame, barrierDocumentNotCovered, barrierLightArea, buttonAction, ctaShadow, educationCardAssistance, guidanceImage, guidanceVideoCardView, guidanceVideoView, iconDocumentInFrame, iconDocumentNotCovered, iconLightArea, mediaBarrier, scrollView, textDocumentInFrame, textDocumentNotCovered, textLightArea, title);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if appBar through iconLightArea are all present but mediaBarrier is missing, id
        // equals R.id.mediaBarrier and the message gives that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

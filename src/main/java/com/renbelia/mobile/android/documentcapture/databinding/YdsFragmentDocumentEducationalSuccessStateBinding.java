/*
 * Holds typed references to the views of the educational success-state layout: an education card,
 * a RecyclerView, a FragmentContainerView and two text views, all under a ConstraintLayout root.
 * The inflate overloads create the layout and pass its root to bind. bind looks up each child by
 * ID in a fixed order and builds the object only when every lookup succeeds; otherwise it throws.
 * Callers reach the views through the public final fields, and getRoot returns the
 * ConstraintLayout.
 */
package com.renbelia.mobile.android.documentcapture.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.renbelia.mobile.android.common.ui.widgets.educationCard.EducationCardView;
import com.renbelia.mobile.android.documentcapture.R;

import binding.RootViewBinding;

/**
 * Every field is final and set once by the constructor, so an instance cannot change after bind
 * returns.
 */
public final class YdsFragmentDocumentEducationalSuccessStateBinding implements RootViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EducationCardView issueDateEducationCard;

  @NonNull
  public final RecyclerView objectiveRequirementList;

  @NonNull
  public final FragmentContainerView privacyFragment;

  @NonNull
  public final TextView textViewEducationalMessage;

  @NonNull
  public final TextView textViewEducationalTitle;

  public YdsFragmentDocumentEducationalSuccessStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EducationCardView issueDateEducationCard,
      @NonNull RecyclerView objectiveRequirementList,
      @NonNull FragmentContainerView privacyFragment,
      @NonNull TextView textViewEducationalMessage, @NonNull TextView textViewEducationalTitle) {
    this.rootView = rootView;
    this.issueDateEducationCard = issueDateEducationCard;
    this.objectiveRequirementList = objectiveRequirementList;
    this.privacyFragment = privacyFragment;
    this.textViewEducationalMessage = textViewEducationalMessage;
    this.textViewEducationalTitle = textViewEducationalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdsFragmentDocumentEducationalSuccessStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsFragmentDocumentEducationalSuccessStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root rather than the
    // parent; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.yds_fragment_document_educational_success_state, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdsFragmentDocumentEducationalSuccessStateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so a break leaves id naming the first view not
    // found. For example, if objectiveRequirementList is absent, id holds
    // R.id.objectiveRequirementList and the three later lookups are skipped.
    missingId: {
      id = R.id.issueDateEducationCard;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the ID is not there.
      EducationCardView issueDateEducationCard = (EducationCardView) ViewBindings.findChildViewById(rootView, id);
      if (issueDateEducationCard == null) {
        break missingId;
      }

      id = R.id.objectiveRequirementList;
      RecyclerView objectiveRequirementList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (objectiveRequirementList == null) {
        break missingId;
      }

      id = R.id.privacyFragment;
      FragmentContainerView privacyFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (privacyFragment == null) {
        break missingId;
      }

      id = R.id.textViewEducationalMessage;
      TextView textViewEducationalMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEducationalMessage == null) {
        break missingId;
      }

      id = R.id.textViewEducationalTitle;
      TextView textViewEducationalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEducationalTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new YdsFragmentDocumentEducationalSuccessStateBinding((ConstraintLayout) rootView,
          issueDateEducationCard, objectiveRequirementList, privacyFragment,
          textViewEducationalMessage, textViewEducationalTitle);
    }
    // Reached only through a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

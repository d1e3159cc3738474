/*
 * Holds the age verification dialog's views from fragment_age_verification_dialog under a
 * LinearLayout root. inflate creates the tree and optionally attaches it. bind then looks up the
 * eight children by ID and builds the holder in one constructor call.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.R;

/**
 * Binding for fragment_age_verification_dialog: the age verification's state (icon, title,
 * message, the signed-in user's email), its progress and its buttons.
 */
public final class FragmentAgeVerificationBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView icon;
  public final TextView title;
  public final TextView message;
  public final TextView emailHint;
  public final TextView email;
  public final ProgressBar progressIndicator;
  public final Button positiveButton;
  public final Button linkButton;

  public FragmentAgeVerificationBinding(LinearLayout rootView, ImageView icon, TextView title,
      TextView message, TextView emailHint, TextView email, ProgressBar progressIndicator,
      Button positiveButton, Button linkButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.message = message;
    this.emailHint = emailHint;
    this.email = email;
    this.progressIndicator = progressIndicator;
    this.positiveButton = positiveButton;
    this.linkButton = linkButton;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAgeVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_age_verification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is passed straight to the constructor with no check. An ID absent from the
   * layout therefore leaves its field null instead of throwing here.
   */
  public static FragmentAgeVerificationBinding bind(View rootView) {
    // The constructor parameters are typed, so each findViewById infers its target type from its
    // position. A view of another class at that ID throws ClassCastException.
    return new FragmentAgeVerificationBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.age_verification_icon),
        rootView.findViewById(R.id.age_verification_title),
        rootView.findViewById(R.id.age_verification_message),
        rootView.findViewById(R.id.age_verification_email_hint),
        rootView.findViewById(R.id.age_verification_email),
        rootView.findViewById(R.id.age_verification_progress_indicator),
        rootView.findViewById(R.id.age_verification_positive_button),
        rootView.findViewById(R.id.age_verification_link_button));
  }
}

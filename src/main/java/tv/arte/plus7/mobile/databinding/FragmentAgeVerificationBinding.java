package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.R;

/**
 * Binding for fragment_age_verification: the progress shown while the verification session is
 * prepared.
 */
public final class FragmentAgeVerificationBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ProgressBar progressBar;

  public FragmentAgeVerificationBinding(FrameLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public final FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentAgeVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_age_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAgeVerificationBinding bind(View rootView) {
    return new FragmentAgeVerificationBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.age_verification_progress));
  }
}

/*
 * Builds and binds the onboarding welcome page. inflate creates the layout and hands its root to
 * bind. bind looks up the animation, the title, the description and the button in that order
 * through nested null checks. The binding is built only when all four exist, with the root cast to
 * MotionLayout, so the layout's top element must be one. The first missing view ends the chain and
 * is reported in the exception.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tv.arte.plus7.mobile.R;

/**
 * Binding for fragment_onboarding_welcome: the welcome page's animation, texts and button inside
 * the motion layout that moves them in.
 */
public final class FragmentOnboardingWelcomeBinding implements ViewBinding {
  public final MotionLayout motionLayout;
  public final LottieAnimationView animation;
  public final TextView title;
  /**
   * Bound from the onboarding_description id, so this field's name and its layout id differ.
   */
  public final TextView subtitle;
  public final Button button;

  public FragmentOnboardingWelcomeBinding(MotionLayout motionLayout, LottieAnimationView animation,
      TextView title, TextView subtitle, Button button) {
    this.motionLayout = motionLayout;
    this.animation = animation;
    this.title = title;
    this.subtitle = subtitle;
    this.button = button;
  }

  @Override
  public final MotionLayout getRoot() {
    return motionLayout;
  }

  public static FragmentOnboardingWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater still uses the parent to create layout params but does not attach;
    // attaching is done below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if onboarding_title is absent, id was set to it just before the lookup. The
   * remaining ifs are skipped, the description and button are never looked up, and the exception
   * names onboarding_title.
   */
  public static FragmentOnboardingWelcomeBinding bind(View rootView) {
    int id = R.id.onboarding_animation;
    LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
    if (animation != null) {
      id = R.id.onboarding_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.onboarding_description;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          id = R.id.onboarding_button;
          Button button = ViewBindings.findChildViewById(rootView, id);
          if (button != null) {
            // The MotionLayout cast comes last, after all four views have been found.
            return new FragmentOnboardingWelcomeBinding((MotionLayout) rootView, animation, title, subtitle, button);
          }
        }
      }
    }
    // Reached when any lookup returned null; id holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

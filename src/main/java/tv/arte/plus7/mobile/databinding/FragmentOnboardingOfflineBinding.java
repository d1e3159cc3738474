package tv.arte.plus7.mobile.databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.ButtonPairBinding;

/**
 * Binding for fragment_onboarding_offline: the offline page's animation, its button and its two
 * texts inside the scroll view. The fragment looks the views up itself.
 */
public final class FragmentOnboardingOfflineBinding implements ViewBinding {
  public final NestedScrollView rootView;
  public final LottieAnimationView animationView;
  public final ButtonPairBinding includeButtons;
  public final TextView descriptionLiveStream;
  public final TextView descriptionLegend;

  public FragmentOnboardingOfflineBinding(NestedScrollView rootView, LottieAnimationView animationView,
      ButtonPairBinding includeButtons, TextView descriptionLiveStream, TextView descriptionLegend) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.includeButtons = includeButtons;
    this.descriptionLiveStream = descriptionLiveStream;
    this.descriptionLegend = descriptionLegend;
  }

  @Override
  public final NestedScrollView getRoot() {
    return rootView;
  }
}

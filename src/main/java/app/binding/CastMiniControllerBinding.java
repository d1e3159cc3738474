package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the cast mini controller: the route name, progress bar and the segment skip buttons
 * (inline back button, and the forward button in its top container). The mini controller fragment
 * looks the views up itself and builds this binding.
 */
public final class CastMiniControllerBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ButtonBinding skipBackButton;
  public final View castBackground;
  public final TextView routeNameTv;
  public final View castShadow;
  public final ConstraintLayout miniControllerContainer;
  public final ProgressBar progressBar;
  public final ButtonBinding skipForwardButton;
  public final FrameLayout topSkipButtonContainer;

  public CastMiniControllerBinding(ConstraintLayout rootView, ButtonBinding skipBackButton,
      View castBackground, TextView routeNameTv, View castShadow,
      ConstraintLayout miniControllerContainer, ProgressBar progressBar,
      ButtonBinding skipForwardButton, FrameLayout topSkipButtonContainer) {
    this.rootView = rootView;
    this.skipBackButton = skipBackButton;
    this.castBackground = castBackground;
    this.routeNameTv = routeNameTv;
    this.castShadow = castShadow;
    this.miniControllerContainer = miniControllerContainer;
    this.progressBar = progressBar;
    this.skipForwardButton = skipForwardButton;
    this.topSkipButtonContainer = topSkipButtonContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package app.binding;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_live: the app bar, the banner view and the swipe list; the live fragment
 * looks the views up itself and hands them in.
 */
public final class FragmentLiveBinding implements ViewBinding {
  public final CoordinatorLayout rootView;
  public final AppBarBinding appbar;
  public final View bannerView;
  public final SwipeListBinding arte;

  public FragmentLiveBinding(
      CoordinatorLayout rootView, AppBarBinding appbar, View bannerView, SwipeListBinding arte) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bannerView = bannerView;
    this.arte = arte;
  }

  @Override
  public final CoordinatorLayout getRoot() {
    return rootView;
  }
}

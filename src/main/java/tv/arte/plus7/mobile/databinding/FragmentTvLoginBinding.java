/*
 * Builds and binds the TV login screen. inflate creates the layout and passes its root to bind.
 * bind looks up the app bar, toolbar, refresh container and code view with findViewById and
 * assembles the nested app bar and toolbar bindings by their constructors. It does no null check
 * of its own and throws no missing-view exception, so the found views are passed on as they are.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.AppBarBinding;
import app.binding.ToolbarBinding;
import tv.arte.plus7.R;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginScreenView;

/**
 * Binding for fragment_tv_login: the app bar with its toolbar, and the TV code view inside a
 * swipe-to-refresh container.
 */
public final class FragmentTvLoginBinding implements ViewBinding {
  public final LinearLayout rootView;
  /**
   * Holds the app bar binding that bind assembles by constructor rather than through
   * AppBarBinding.bind.
   */
  public final AppBarBinding includeite;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final TvLoginScreenView tvLoginScreenView;

  public FragmentTvLoginBinding(LinearLayout rootView, AppBarBinding includeite,
      SwipeRefreshLayout swipeRefreshLayout, TvLoginScreenView tvLoginScreenView) {
    this.rootView = rootView;
    this.includeite = includeite;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvLoginScreenView = tvLoginScreenView;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTvLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTvLoginBinding bind(View rootView) {
    // The toolbar is looked up from the root rather than from inside the app bar, so the match is
    // taken from the whole tree under the root.
    AppBarLayout appBar = rootView.findViewById(R.id.appbar);
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    // The same app bar view fills both AppBarBinding slots, and the same toolbar fills both
    // ToolbarBinding slots.
    AppBarBinding appBarBinding = new AppBarBinding(appBar, appBar, new ToolbarBinding(toolbar, toolbar));
    // findViewById's result type is inferred from the constructor parameters, so a view of another
    // type under these ids throws ClassCastException at this call.
    return new FragmentTvLoginBinding((LinearLayout) rootView, appBarBinding,
        rootView.findViewById(R.id.swipe_refresh_layout),
        rootView.findViewById(R.id.tv_login_screen_view));
  }
}

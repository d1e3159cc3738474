/*
 * Binds an inflated app-bar layout. bind casts the given root to AppBarLayout, finds its toolbar
 * child and binds that child through ToolbarBinding. The result exposes the root together with the
 * nested toolbar binding. If the child is missing, bind throws a NullPointerException that names
 * its resource.
 */
package app.binding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import tv.arte.plus7.mobile.R;

public final class AppBarBinding implements ViewBinding {
  public final AppBarLayout appBar;
  public final AppBarLayout appBarRoot;
  public final ToolbarBinding toolbarBinding;
  public AppBarBinding(AppBarLayout appBar, AppBarLayout appBarRoot,
      ToolbarBinding toolbarBinding) {
    this.appBar = appBar;
    this.appBarRoot = appBarRoot;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public final View getRoot() {
    return appBar;
  }

  /**
   * The root is cast before any lookup, so a root that is not an AppBarLayout fails with
   * ClassCastException. id records the lookup in progress, so the error text names the view that
   * was not found. ToolbarBinding.bind can throw in its own turn when its navigation icon is
   * absent.
   */
  public static AppBarBinding bind(View rootView) {
    int id;
    missingId: {
      AppBarLayout appBarRoot = (AppBarLayout) rootView;
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbarView != null) {
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
        // appBar and appBarRoot both receive the same root view.
        return new AppBarBinding(appBarRoot, appBarRoot, toolbarBinding);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

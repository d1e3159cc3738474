/*
 * Holds a CoordinatorLayout root and a CustomWebView supplied to the constructor. getRoot returns
 * the coordinator, and no bind method performs lookups here.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.core.ui.view.CustomWebView;

public final class WebViewBinding implements ViewBinding {
  public final CoordinatorLayout rootView;
  public final CustomWebView webView;
  public WebViewBinding(
      CoordinatorLayout rootView,
      AppBarBinding appBar,
      CustomWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

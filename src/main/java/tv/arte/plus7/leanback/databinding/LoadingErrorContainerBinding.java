/*
 * Binds a loading/error container: a FrameLayout holding a progress bar and an error view. bind
 * finds both with findViewById, then builds the nested ErrorViewBinding from the error view. This
 * means the image, title, description and both buttons inside the error view are checked as well.
 */
package tv.arte.plus7.leanback.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.R;

/** The views of a TV screen's loading/error container (layout loading_error_container). */
public final class LoadingErrorContainerBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ProgressBar loadingProgress;
  public final ErrorViewBinding errorView;

  private LoadingErrorContainerBinding(FrameLayout rootView, ProgressBar loadingProgress, ErrorViewBinding errorView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.errorView = errorView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Every view is required. */
  public static LoadingErrorContainerBinding bind(View view) {
    ProgressBar loadingProgress = view.findViewById(R.id.loading_progress);
    View errorView = view.findViewById(R.id.loading_error_view);
    if (loadingProgress == null || errorView == null) {
      // The message names the container's own ID, not the missing child, so it does not say which
      // of the two lookups failed.
      throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(view.getId()));
    }
    // The root is cast only after both children are found, and ErrorViewBinding.bind may still
    // throw for a child missing inside the error view.
    return new LoadingErrorContainerBinding((FrameLayout) view, loadingProgress, ErrorViewBinding.bind(errorView));
  }
}

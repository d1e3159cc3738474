/*
 * Binds the page load-error layout: a LinearLayout root with one message TextView. bind looks up
 * the message among the root's descendants and throws NullPointerException naming its ID when it
 * is absent. Only after that does bind cast the root.
 */
package tv.arte.plus7.leanback.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.arte.plus7.R;

/** The views of a TV page's load error (layout loading_error_view). */
public final class LoadingErrorViewBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView loadingErrorMessage;

  private LoadingErrorViewBinding(LinearLayout rootView, TextView loadingErrorMessage) {
    this.rootView = rootView;
    this.loadingErrorMessage = loadingErrorMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoadingErrorViewBinding bind(View view) {
    TextView message = ViewBindings.findChildViewById(view, R.id.loading_error_message);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.loading_error_message));
    }
    // The cast comes after the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException only once the message has been found.
    return new LoadingErrorViewBinding((LinearLayout) view, message);
  }
}

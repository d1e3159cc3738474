/*
 * Holds direct references to the views of the error layout: a LinearLayout root with an image, a
 * title, a description, and retry and close buttons. inflate builds the layout from
 * R.layout.error_view and passes the root to bind. bind casts the root and looks up each child by
 * ID through find. LoadingErrorContainerBinding also calls bind directly, for an error view that
 * is already inside another layout. find throws NullPointerException naming the missing ID, so a
 * binding is only built when every view has been found.
 */
package tv.arte.plus7.leanback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.arte.plus7.R;

/** The views of the TV error screen (layout error_view). */
public final class ErrorViewBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView errorImage;
  public final TextView errorTitle;
  public final TextView errorDescription;
  public final Button errorRetryButton;
  public final Button errorCloseButton;

  private ErrorViewBinding(LinearLayout rootView, ImageView errorImage, TextView errorTitle, TextView errorDescription, Button errorRetryButton, Button errorCloseButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
    this.errorDescription = errorDescription;
    this.errorRetryButton = errorRetryButton;
    this.errorCloseButton = errorCloseButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply the root's layout params, and
    // the root is then added by hand only on request. parent must be non-null when attachToParent
    // is true, or addView fails.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Every view is required. */
  public static ErrorViewBinding bind(View view) {
    // The cast assumes the layout root is a LinearLayout; any other root throws ClassCastException
    // before any child lookup runs.
    LinearLayout rootView = (LinearLayout) view;
    ImageView errorImage = find(view, R.id.error_image);
    TextView errorTitle = find(view, R.id.error_title);
    TextView errorDescription = find(view, R.id.error_description);
    Button errorRetryButton = find(view, R.id.error_retry_button);
    Button errorCloseButton = find(view, R.id.error_close_button);
    return new ErrorViewBinding(rootView, errorImage, errorTitle, errorDescription, errorRetryButton, errorCloseButton);
  }

  /**
   * T is inferred from the caller's assignment, so a view of the wrong class fails with
   * ClassCastException at the call site, not inside this method.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}

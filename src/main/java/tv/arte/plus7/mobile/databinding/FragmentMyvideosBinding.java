/*
 * Keeps direct references to the views of the my-videos layout so that callers do not look them up
 * again. inflate builds the layout's view tree, adds it to the parent only on request, and passes
 * the root to bind. bind looks up each required child by id in a fixed order and wraps the two
 * included layouts in their own bindings. It then builds the instance with the root cast to
 * FrameLayout. If any child is absent, the lookup stops and an exception names that child's id.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.binding.AppBarBinding;
import app.binding.RefreshListBinding;
import tv.arte.plus7.mobile.R;

/**
 * The "my videos" tab's views: app bar, the list of zones with its pull to refresh, the loading
 * indicator and the retry button.
 */
public final class FragmentMyvideosBinding implements ViewBinding {
  /**
   * Comes from casting the bound view in bind, so the layout's top element must be a FrameLayout
   * or the cast throws ClassCastException.
   */
  public final FrameLayout rootView;
  public final AppBarBinding appBar;
  public final RefreshListBinding content;
  public final CircularProgressIndicator progressIndicator;
  public final Button actionButton;

  public FragmentMyvideosBinding(FrameLayout rootView, AppBarBinding appBar,
      RefreshListBinding content, CircularProgressIndicator progressIndicator,
      Button actionButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.progressIndicator = progressIndicator;
    this.actionButton = actionButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentMyvideosBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from the parent and
    // return the inflated root itself, which is what bind needs. Attaching happens below, and only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_myvideos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyvideosBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set to the id it was
    // looking for, so the code after the block reports exactly that view.
    missingId: {
      id = R.id.appbar;
      View appbarView = ViewBindings.findChildViewById(rootView, id);
      if (appbarView == null) break missingId;
      // The app bar's nested binding is built as soon as its view is found, before the later views
      // are checked.
      AppBarBinding appBar = AppBarBinding.bind(appbarView);
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) break missingId;
      RefreshListBinding content = RefreshListBinding.bind(contentView);
      id = R.id.progress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) break missingId;
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) break missingId;
      return new FragmentMyvideosBinding((FrameLayout) rootView, appBar, content,
          progressIndicator, actionButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name.
    // For example, a missing progress view gives a message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

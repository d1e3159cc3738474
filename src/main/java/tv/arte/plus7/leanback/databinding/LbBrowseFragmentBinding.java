/*
 * Binds a browse layout with one required child, a ListView serving as a secondary menu. bind
 * looks it up below the given root and throws NullPointerException naming its ID when it is
 * absent. The root is kept as a plain View, so any root type is accepted.
 */
package tv.arte.plus7.leanback.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.arte.plus7.R;

public final class LbBrowseFragmentBinding implements ViewBinding {
  public final View rootView;
  public final ListView secondaryMenu;

  /**
   * Public, unlike the other bindings' constructors, so a caller can pair a root and a list
   * without any lookup or check.
   */
  public LbBrowseFragmentBinding(View rootView, ListView secondaryMenu) {
    this.rootView = rootView;
    this.secondaryMenu = secondaryMenu;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** The secondary menu is required. */
  public static LbBrowseFragmentBinding bind(View rootView) {
    int id = R.id.secondary_menu;
    ListView secondaryMenu = ViewBindings.findChildViewById(rootView, id);
    if (secondaryMenu != null) {
      return new LbBrowseFragmentBinding(rootView, secondaryMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

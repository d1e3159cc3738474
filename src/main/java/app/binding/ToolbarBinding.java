/*
 * Binds a Toolbar root that must contain an arte_navigation_icon child. The icon is checked but
 * not kept, and toolbar and navigationToolbar both refer to the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import tv.arte.plus7.mobile.R;

public final class ToolbarBinding implements ViewBinding {
  public final Toolbar toolbar;
  public final Toolbar navigationToolbar;
  public ToolbarBinding(Toolbar toolbar, Toolbar navigationToolbar) {
    this.toolbar = toolbar;
    this.navigationToolbar = navigationToolbar;
  }

  @Override
  public final View getRoot() {
    return toolbar;
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.arte_navigation_icon;
      AppCompatImageView navigationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.arte_navigation_icon);
      if (navigationIcon != null) {
        // The cast comes after the icon lookup, so a missing icon yields the NullPointerException
        // even when the root is not a Toolbar. AppBarBinding.bind calls this method for its
        // toolbar child.
        Toolbar toolbar = (Toolbar) rootView;
        return new ToolbarBinding(toolbar, toolbar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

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

  /**
   * Only the navigation icon is required. It is checked but not kept.
   */
  public static ToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131361938;
      AppCompatImageView navigationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361938);
      if (navigationIcon != null) {
        // The root Toolbar fills both fields, so toolbar and navigationToolbar are the same view.
        Toolbar toolbar = (Toolbar) rootView;
        return new ToolbarBinding(toolbar, toolbar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

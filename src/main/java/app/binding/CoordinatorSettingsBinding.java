/*
 * Pairs a CoordinatorLayout root with a nested SettingsBinding supplied through the constructor.
 * getRoot returns the coordinator, and the class defines no bind method of its own.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorSettingsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;
  public final SettingsBinding settings;

  public CoordinatorSettingsBinding(
      CoordinatorLayout rootView,
      AppBarBinding appBar,
      SettingsBinding settings) {
    this.rootView = rootView;
    this.settings = settings;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Groups the category screen's app bar binding, refreshable content binding, scrollable column and
 * status bar background under a FrameLayout root. It is built only through its public constructor,
 * which stores the five arguments unchanged.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.AppBarBinding;
import app.binding.RefreshListBinding;

/**
 * Binding for fragment_category. The category fragment looks its views up itself and hands them
 * to the constructor.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final AppBarBinding appbar;
  public final RefreshListBinding contentContainer;
  public final LinearLayout scrollableContent;
  public final View statusBarBackgroundView;

  public FragmentCategoryBinding(FrameLayout rootView, AppBarBinding appbar,
      RefreshListBinding contentContainer, LinearLayout scrollableContent,
      View statusBarBackgroundView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentContainer = contentContainer;
    this.scrollableContent = scrollableContent;
    this.statusBarBackgroundView = statusBarBackgroundView;
  }

  /**
   * Declared to return View although the stored root is a FrameLayout; callers that need the
   * FrameLayout use the public rootView field.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}

package tv.arte.plus7.leanback.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** The loading/error state of a TV page (view loading_error_container). */
public final class LoadingErrorContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  private LoadingErrorContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoadingErrorContainerBinding bind(View view) {
    return new LoadingErrorContainerBinding((FrameLayout) view);
  }
}

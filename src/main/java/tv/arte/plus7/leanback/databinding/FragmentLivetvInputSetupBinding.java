/*
 * Binds the live TV input setup layout, whose FrameLayout root holds one nested loading/error
 * container. bind finds that container and delegates to LoadingErrorContainerBinding.bind, so the
 * progress bar and error view inside it must be present too.
 */
package tv.arte.plus7.leanback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.R;

/** The views of the live TV input setup (layout fragment_livetv_input_setup). */
public final class FragmentLivetvInputSetupBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final LoadingErrorContainerBinding loadingErrorContainer;

  private FragmentLivetvInputSetupBinding(FrameLayout rootView, LoadingErrorContainerBinding loadingErrorContainer) {
    this.rootView = rootView;
    this.loadingErrorContainer = loadingErrorContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentLivetvInputSetupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livetv_input_setup, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentLivetvInputSetupBinding bind(View view) {
    // findViewById searches the whole subtree including the root itself, unlike the child-only
    // lookup the other bindings use. The exception text here spells out the ID rather than
    // resolving it through Resources.
    View container = view.findViewById(R.id.livetv_loading_error_container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: livetv_loading_error_container");
    }
    // The root is cast only after the container check passes, so a missing container is reported
    // before a wrong root type.
    return new FragmentLivetvInputSetupBinding((FrameLayout) view, LoadingErrorContainerBinding.bind(container));
  }
}

/*
 * Binds the personal page layout: a FrameLayout root holding a rows area, a signed-out screen with
 * a connect button, and a loading/error container. There is no inflate method, so the layout must
 * be inflated elsewhere and then passed to bind. bind resolves the four views by ID through find
 * and wraps the first two in the nested RowsContainer and LogoutContainer bindings. It hands the
 * loading/error container to LoadingErrorContainerBinding.bind, which checks that container's own
 * children.
 */
package tv.arte.plus7.leanback.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.arte.plus7.R;

/** The views of the TV personal page (layout fragment_myarte_main). */
public final class FragmentMyarteMainBinding implements ViewBinding {
  public final FrameLayout rootView;
  /**
   * A ViewBinding wrapping only the rows FrameLayout, so the rows area can be passed wherever a
   * ViewBinding is expected.
   */
  public final RowsContainer myarteRowsContainer;
  public final LogoutContainer myarteLogoutContainer;
  public final LoadingErrorContainerBinding loadingErrorContainer;

  /** The part of the page that holds its rows. */
  public static final class RowsContainer implements ViewBinding {
    public final FrameLayout rootView;

    RowsContainer(FrameLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
      return rootView;
    }
  }

  /** The connect screen a signed-out user sees. */
  public static final class LogoutContainer implements ViewBinding {
    public final LinearLayout rootView;
    public final Button myarteTvLandingConnectButton;

    LogoutContainer(LinearLayout rootView, Button myarteTvLandingConnectButton) {
      this.rootView = rootView;
      this.myarteTvLandingConnectButton = myarteTvLandingConnectButton;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  private FragmentMyarteMainBinding(FrameLayout rootView, RowsContainer rows, LogoutContainer logout, LoadingErrorContainerBinding loadingErrorContainer) {
    this.rootView = rootView;
    this.myarteRowsContainer = rows;
    this.myarteLogoutContainer = logout;
    this.loadingErrorContainer = loadingErrorContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Every view is required. */
  public static FragmentMyarteMainBinding bind(View view) {
    FrameLayout rows = find(view, R.id.myarte_rows_container);
    LinearLayout logout = find(view, R.id.myarte_logout_container);
    // The connect button is looked up from the page root, not from the signed-out container,
    // because the lookup covers every descendant of the root.
    Button connect = find(view, R.id.myarte_tv_landing_connect_button);
    FrameLayout loadingErrorContainer = find(view, R.id.loading_error_container);
    // The root cast runs after all four lookups, so a missing child is reported before a wrong
    // root type.
    return new FragmentMyarteMainBinding((FrameLayout) view, new RowsContainer(rows), new LogoutContainer(logout, connect),
        LoadingErrorContainerBinding.bind(loadingErrorContainer));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}

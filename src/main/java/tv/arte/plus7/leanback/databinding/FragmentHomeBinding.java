/*
 * Binds the home page layout: a FrameLayout root holding a content area, a loading/error container
 * and one further container. inflate creates the layout unattached, adds it to parent on request,
 * then passes it to bind. bind looks up each child by ID through find, which throws
 * NullPointerException naming the first one missing. The content FrameLayout is wrapped in the
 * nested HomeContent binding.
 */
package tv.arte.plus7.leanback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.arte.plus7.R;

/** The views of the TV home page (layout fragment_home). */
public final class FragmentHomeBinding implements ViewBinding {
  public final FrameLayout rootView;
  /**
   * A ViewBinding of its own, so code that accepts a ViewBinding can be handed just the content
   * area; it holds nothing but that FrameLayout.
   */
  public final HomeContent homeContent;
  public final FrameLayout loadingErrorContainer;
  public final FrameLayout container;

  /** The part of the page that holds its rows. */
  public static final class HomeContent implements ViewBinding {
    public final FrameLayout rootView;

    HomeContent(FrameLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
      return rootView;
    }
  }

  private FragmentHomeBinding(FrameLayout rootView, HomeContent homeContent, FrameLayout loadingErrorContainer, FrameLayout container) {
    this.rootView = rootView;
    this.homeContent = homeContent;
    this.loadingErrorContainer = loadingErrorContainer;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Every view is required. */
  public static FragmentHomeBinding bind(View view) {
    FrameLayout rootView = (FrameLayout) view;
    FrameLayout homeContent = find(view, R.id.home_content);
    FrameLayout loadingErrorContainer = find(view, R.id.loading_error_container);
    FrameLayout container = find(view, R.id.container);
    // The lookups run in field order, so when several IDs are missing the exception names the
    // first of home_content, loading_error_container and container.
    return new FragmentHomeBinding(rootView, new HomeContent(homeContent), loadingErrorContainer, container);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}

/*
 * Holds references to the search screen's views, which the fragment finds and passes to the
 * constructor. The class does no lookup, inflation or checking, so each field is exactly what the
 * caller passed, null included. getRoot returns the ConstraintLayout root typed as a plain View.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.RefreshListBinding;

/**
 * Binding for fragment_search. The search fragment looks its views up itself and hands them to
 * the constructor.
 */
public final class FragmentSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final View bannerView;
  /**
   * Nested binding for the pull-to-refresh list included in the layout.
   */
  public final RefreshListBinding refreshList;
  public final RecyclerView searchEmacList;
  public final View searchEmacShadow;
  /**
   * A constraint layout Group, so one visibility change on it applies to every view it references.
   */
  public final Group searchErrorGroup;
  public final SearchView searchView;
  /**
   * Typed as a plain View, so any view type placed there fits.
   */
  public final View statusBarBackground;

  public FragmentSearchBinding(ConstraintLayout rootView, View bannerView,
      RefreshListBinding refreshList, RecyclerView searchEmacList, View searchEmacShadow,
      Group searchErrorGroup, SearchView searchView, View statusBarBackground) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.refreshList = refreshList;
    this.searchEmacList = searchEmacList;
    this.searchEmacShadow = searchEmacShadow;
    this.searchErrorGroup = searchErrorGroup;
    this.searchView = searchView;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Builds a holder for fragment_grid from its LinearLayout root: an AppBar holder pairing the app
 * bar layout with a ToolbarBinding, and a RefreshListBinding made from the refresh_list view.
 * inflate creates and optionally attaches the tree. bind does the lookups with no null checks of
 * its own.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.RefreshListBinding;
import app.binding.ToolbarBinding;
import tv.arte.plus7.R;

/**
 * Binding for fragment_grid: the app bar with its toolbar above the refreshable grid list.
 */
public final class FragmentGridBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppBar appBar;
  public final RefreshListBinding refreshListView;

  public FragmentGridBinding(LinearLayout rootView, AppBar appBar, RefreshListBinding refreshListView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.refreshListView = refreshListView;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGridBinding bind(View rootView) {
    // The toolbar is looked up first because the AppBar holder needs its ToolbarBinding at
    // construction.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    AppBar appBar = new AppBar(rootView.findViewById(R.id.appbar), new ToolbarBinding(toolbar, toolbar));
    // The refresh_list lookup result goes straight to RefreshListBinding.bind without a check
    // here.
    return new FragmentGridBinding((LinearLayout) rootView, appBar,
        RefreshListBinding.bind(rootView.findViewById(R.id.refresh_list)));
  }

  /** The app bar and its toolbar. */
  public static final class AppBar {
    /**
     * Found by R.id.appbar and typed by inference, so a view of another class at that ID throws
     * ClassCastException in bind.
     */
    public final AppBarLayout root;
    public final ToolbarBinding toolbarLayout;

    public AppBar(AppBarLayout root, ToolbarBinding toolbarLayout) {
      this.root = root;
      this.toolbarLayout = toolbarLayout;
    }
  }
}

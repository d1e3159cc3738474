/*
 * Exposes the concert genres screen's toolbar, two buttons, genre list and teaser grid from an
 * already inflated root. bind finds the toolbar and wraps it in a ToolbarBinding. It passes that
 * binding with the four other lookups straight to the constructor, checking none of them.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.ToolbarBinding;
import tv.arte.plus7.R;

/**
 * Binding for fragment_concert_genres: the toolbar, the two order/genre buttons, the genre chips
 * and the teaser grid.
 */
public final class FragmentConcertGenresBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind does not cast the root, so a root of any type is accepted.
   */
  public final View rootView;
  public final ToolbarBinding toolbarLayout;
  public final Button firstButton;
  public final Button secondButton;
  public final RecyclerView genresRecycler;
  public final RecyclerView rvTeasersGridRecycler;

  /**
   * genresRecycler and rvTeasersGridRecycler are both RecyclerViews, so only the parameter order
   * tells them apart.
   */
  public FragmentConcertGenresBinding(View rootView, ToolbarBinding toolbarLayout, Button firstButton,
      Button secondButton, RecyclerView genresRecycler, RecyclerView rvTeasersGridRecycler) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.genresRecycler = genresRecycler;
    this.rvTeasersGridRecycler = rvTeasersGridRecycler;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentConcertGenresBinding bind(View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    // The same Toolbar serves as both ToolbarBinding arguments.
    return new FragmentConcertGenresBinding(rootView, new ToolbarBinding(toolbar, toolbar),
        rootView.findViewById(R.id.first_button), rootView.findViewById(R.id.second_button),
        rootView.findViewById(R.id.genres_recycler), rootView.findViewById(R.id.rv_teasers_grid_recycler));
  }
}

/*
 * Binds the TV guide layout. Its FrameLayout root holds a list container, a leanback
 * VerticalGridView of dates and a RecyclerView of the chosen day's programs. It also holds a
 * message text, a progress bar and a nested load-error view. inflate creates and optionally
 * attaches the layout, then passes it to bind. bind resolves each child through find and builds
 * the nested LoadingErrorViewBinding from the container it finds. find throws NullPointerException
 * naming the missing ID.
 */
package tv.arte.plus7.leanback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.arte.plus7.R;

/** The views of the TV guide page (layout fragment_tv_guide). */
public final class FragmentTvGuideBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final LinearLayout programsListContainer;
  /**
   * VerticalGridView extends RecyclerView, so both list fields accept RecyclerView adapters and
   * layout calls.
   */
  public final VerticalGridView tvGuideDatesRecycler;
  public final RecyclerView tvGuideDayProgramsRecycler;
  public final TextView tvGuideProgramMessage;
  public final ProgressBar dayProgramsProgressBar;
  /**
   * Built from the view under loading_error_view_container, which must itself be a LinearLayout
   * that holds loading_error_message.
   */
  public final LoadingErrorViewBinding loadingErrorViewContainer;

  private FragmentTvGuideBinding(FrameLayout rootView, LinearLayout programsListContainer, VerticalGridView tvGuideDatesRecycler,
      RecyclerView tvGuideDayProgramsRecycler, TextView tvGuideProgramMessage, ProgressBar dayProgramsProgressBar,
      LoadingErrorViewBinding loadingErrorViewContainer) {
    this.rootView = rootView;
    this.programsListContainer = programsListContainer;
    this.tvGuideDatesRecycler = tvGuideDatesRecycler;
    this.tvGuideDayProgramsRecycler = tvGuideDayProgramsRecycler;
    this.tvGuideProgramMessage = tvGuideProgramMessage;
    this.dayProgramsProgressBar = dayProgramsProgressBar;
    this.loadingErrorViewContainer = loadingErrorViewContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTvGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_guide, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Every view is required. */
  public static FragmentTvGuideBinding bind(View view) {
    // Arguments are evaluated left to right, so the root cast runs before any lookup, and the
    // lookups run in field order. Each find call's T is inferred from the matching constructor
    // parameter, so a view of the wrong class fails with ClassCastException.
    return new FragmentTvGuideBinding((FrameLayout) view,
        find(view, R.id.programs_list_container),
        find(view, R.id.tv_guide_dates_recycler),
        find(view, R.id.tv_guide_day_programs_recycler),
        find(view, R.id.tv_guide_program_message),
        find(view, R.id.day_programs_progress_bar),
        LoadingErrorViewBinding.bind(find(view, R.id.loading_error_view_container)));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}

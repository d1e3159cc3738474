/*
 * Callback that optionally jumps the list back to the first item and then lets the view model
 * paginate again.
 */
package tv.arte.plus7.mobile.presentation.search;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchScrollToTopAction implements Function0 {
    public final boolean scrollToTop;
    public final RecyclerView recyclerView;
    public final SearchFragment fragment;

    public SearchScrollToTopAction(boolean scrollToTop, RecyclerView recyclerView,
                                   SearchFragment fragment) {
        this.scrollToTop = scrollToTop;
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Position 0 is the first adapter item; with scrollToTop false the current scroll position
        // is kept.
        if (scrollToTop) recyclerView.scrollToPosition(0);
        // Set whether or not the list scrolled.
        fragment.getViewModel().canPaginate = true;
        return Unit.INSTANCE;
    }
}

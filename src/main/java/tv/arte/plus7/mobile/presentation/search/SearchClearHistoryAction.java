/*
 * Callback that clears the search history held by the fragment's view model, then closes the
 * suggestion drop-down of the search field.
 */
package tv.arte.plus7.mobile.presentation.search;

import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;

public final class SearchClearHistoryAction implements Function0 {
    public final SearchFragment fragment;
    public final SearchView.SearchAutoComplete searchView;

    public SearchClearHistoryAction(SearchFragment fragment,
                                    SearchView.SearchAutoComplete searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public final Object invoke() {
        SearchViewModelMobile viewModel = fragment.getViewModel();
        viewModel.clearHistory();
        AutoCompleteTextView searchView = this.searchView;
        // A null field is allowed; the history is still cleared.
        if (searchView != null) {
            searchView.dismissDropDown();
        }
        // Kotlin callers of Function0 get Unit as the result.
        return Unit.INSTANCE;
    }
}

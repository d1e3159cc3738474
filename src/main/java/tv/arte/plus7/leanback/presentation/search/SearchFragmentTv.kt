/*
 * Leanback search screen that takes its query from saved state or fragment arguments, injects its
 * dependencies from the activity's component and then hands queries to SearchViewModelTv. Once the
 * view exists, it registers a ResultsProvider, resubmits any restored query and shows zones from
 * the view model's suggestions and search results. Typed text reaches the view model through
 * onQueryChanged, and the current query is saved so that a recreated fragment can resubmit it.
 */
package tv.arte.plus7.leanback.presentation.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import injection.TvComponent
import java.util.Objects
import searchbase.BaseSearchFragment
import searchbase.ResultsProvider
import tracking.AnalyticsTracker
import tv.arte.plus7.analytics.Analytics
import app.auth.AuthManager as UserStatusManager

class SearchFragmentTv : BaseSearchFragment(), BrowseSupportFragment.MainFragmentAdapterProvider {
    override lateinit var analytics: Analytics

    override lateinit var userStatusManager: UserStatusManager

    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by viewModels<SearchViewModelTv>(factoryProducer = { viewModelFactory })
    var searchQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over arguments; a missing saved query becomes "" and a missing argument
        // null, and onViewCreated submits neither.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("SEARCH_QUERY", "")
        } else {
            searchQuery = arguments?.getString("SEARCH_QUERY")
        }
        // Injects the dependencies from the activity's component
        val tvComponent = (requireActivity() as BaseActivity).component as TvComponent
        viewModelFactory = tvComponent.viewModelFactoryProvider.get()
        analytics = Objects.requireNonNull(
            tvComponent.appComponent.exposeAnalytics(),
            "Cannot return null from a non-@Nullable component method"
        )
        Objects.requireNonNull(
            tvComponent.appComponent.exposePreferenceFactory(),
            "Cannot return null from a non-@Nullable component method"
        )
        userStatusManager = Objects.requireNonNull(
            tvComponent.appComponent.exposeUserStatusManager(),
            "Cannot return null from a non-@Nullable component method"
        )

        // Reading viewModel creates it through viewModelFactory, so the factory must be assigned
        // above this line.
        viewModel.viewState.value

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to search tracks the page again.
        AnalyticsTracker.trackPage(
            this,
            "Search_home",
            4,
            Analytics.Chapter.Search.value,
            null,
            null,
            Analytics.PageType.Search.value
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model's query is saved, and onCreate reads it back on recreation.
        outState.putString("SEARCH_QUERY", viewModel.query)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val resultsProvider = ResultsProvider(this)

        // Registers the provider built for this view with the base search fragment.
        if (resultsProvider !== searchResultProvider) {
            searchResultProvider = resultsProvider
            setSearchResultProvider(resultsProvider)
        }

        // Resubmits a restored query; null or empty skips submission.
        if (!searchQuery.isNullOrEmpty()) submitQuery(searchQuery!!, true)

        with(viewModel) {
            // Keeps searchQuery current, so a recreated view resubmits the latest query.
            searchQueryState.observe(viewLifecycleOwner) { query ->
                this@SearchFragmentTv.searchQuery = query
            }
            // Suggestions and search results both call showResults, so whichever emits last is
            // shown; null emissions are ignored.
            suggestions.observe(viewLifecycleOwner) { zones ->
                zones?.let { showResults(it) }
            }
            searchResults.observe(viewLifecycleOwner) { results ->
                results?.zones?.let { showResults(it) }
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Lets BrowseSupportFragment host this fragment as its main content.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> =
        object : BrowseSupportFragment.MainFragmentAdapter<Fragment>(this@SearchFragmentTv) {}

    override fun clearSearch() {
        viewModel.resetSearch()
    }

    /**
     * A non-null query updates the view model without submitting; a null query redisplays the last
     * results' zones, if any.
     */
    override fun onQueryChanged(query: String?) {
        if (query != null) {
            viewModel.updateQuery(query, isSubmitted = false)
        } else {
            viewModel.searchResults.value?.zones?.let {
                showResults(it)
            }
        }
    }
}

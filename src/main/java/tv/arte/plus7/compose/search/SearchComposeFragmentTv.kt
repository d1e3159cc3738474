/*
 * Hosts the TV search screen as a Compose fragment that a Leanback browse fragment can embed, and
 * links the screen's callbacks to the view model and navigator. A query passed in the arguments is
 * sent to the view model after the content is set. A selected item is tracked as a click and then
 * opened. A long press opens a dialog with the delegate's long-press menu, and a genre is opened
 * through the navigator.
 */
package tv.arte.plus7.compose.search

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import dagger.hilt.android.AndroidEntryPoint
import model.CollectionItem
import theme.TvPlus7Theme
import tv.arte.plus7.compose.BaseComposeFragment
import tv.arte.plus7.core.data.domain.delegate.registerObservers

@AndroidEntryPoint
class SearchComposeFragmentTv : BaseComposeFragment(), BrowseSupportFragment.MainFragmentAdapterProvider {
    /**
     * Wraps this fragment so BrowseSupportFragment can host it as its main fragment.
     */
    class FragmentAdapter(ff: Fragment) : BrowseSupportFragment.MainFragmentAdapter<Fragment>(ff)

    companion object {
        const val INITIAL_ID = 0
    }

    private val viewModel: SearchComposeViewmodelTv by viewModels()

    override fun onViewCreated(view: ComposeView, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setContent {
            TvPlus7Theme {
                SearchScreen(
                    viewModel = viewModel,
                    onItemSelected = ::onItemSelected,
                    onItemLongPress = ::onItemLongPress,
                    onGenreSelected = ::onGenreSelected,
                    screenState = ::screenState,
                    onQueryChanged = ::onQueryChanged
                )
            }
        }

        // apply a query passed in via the arguments
        val query = arguments?.getString("SEARCH_QUERY")
        // Skipped when there are no arguments or the key is absent.
        if (query != null) {
            viewModel.onQueryChanged(query)
        }
        registerObservers(this, viewModel)
    }

    /**
     * Each call builds a new adapter around this fragment.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> = FragmentAdapter(this)

    private fun onItemSelected(item: CollectionItem){
        // track the selection before navigating to the item
        val trackingData = item.trackingData
        val delegate = viewModel.delegate
        // When the current stats are empty, this is null and the click is still tracked with null
        // stats.
        val stats = delegate.statsProvider.statsSource.currentStats().firstOrNull()
        delegate.tracker.trackClick(stats, trackingData, null)
        // When findItem returns null, the click is tracked but nothing is opened.
        viewModel.findItem(item)?.let {
            val currentNavigator = navigator
            // Copying the navigator to a local value lets the null check hold for the call that
            // follows.
            if (currentNavigator != null) {
                currentNavigator.navigate(it, null)
            } else {
                b8.a_2.a.m("Navigator is not ready yet or was already cleared")
            }
        }
    }

    private fun onItemLongPress(item: CollectionItem){
        viewModel.findItem(item)?.let {
            showLongPressDialog(it, viewModel.delegate.longPressAssetsMenu())
        }
    }

    private fun onGenreSelected(item: String){
        val currentNavigator = navigator
        if (currentNavigator != null) {
            currentNavigator.openGenre(item)
        } else {
            b8.a_2.a.m("Navigator is not ready yet or was already cleared")
        }
    }

    private fun onQueryChanged(query: String){
        // Typed queries go through runAction, while the query from the arguments at start goes
        // straight to the view model.
        runAction { viewModel.onQueryChanged(query) }
    }
}

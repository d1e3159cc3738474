/*
 * Starts, from a collection detail fragment, a coroutine bound to its view lifecycle that feeds
 * the page's stats flow back into the view model while the view is resumed.
 */
package tv.arte.plus7.core.data.domain.delegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailViewModel

/**
 * Call only once the fragment has a view, such as from onViewCreated, because reading
 * viewLifecycleOwner earlier throws.
 */
fun CollectionDetailFragment.startObservingSSTTracking(viewModel: CollectionDetailViewModel) {
    viewLifecycleOwner.lifecycleScope.launch {
        emacPageSSTTracking(
            fragment = this@startObservingSSTTracking,
            viewModel = viewModel,
        )
    }
}

// Collects the page's stats while the view is resumed and hands each new value to the view model.
private suspend fun emacPageSSTTracking(fragment: Fragment, viewModel: StatsDelegate) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Collection stops when the view leaves RESUMED and restarts on return. Equal consecutive
        // values are skipped, and collectLatest cancels an unfinished update when a newer value
        // arrives.
        viewModel.statsFlow.distinctUntilChanged().collectLatest { viewModel.updateStats(it) }
    }
}

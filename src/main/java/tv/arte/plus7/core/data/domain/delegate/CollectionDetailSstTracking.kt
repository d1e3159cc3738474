package tv.arte.plus7.core.data.domain.delegate

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailViewModel

fun CollectionDetailFragment.startObservingSSTTracking(viewModel: CollectionDetailViewModel) {
    // Bound to the view lifecycle, so tracking stops when the view is destroyed, even if the
    // fragment object lives on.
    viewLifecycleOwner.lifecycleScope.launch {
        emacPageSSTTracking(
            fragment = this@startObservingSSTTracking,
            viewModel = viewModel,
        )
    }
}

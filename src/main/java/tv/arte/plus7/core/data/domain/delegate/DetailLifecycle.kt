package tv.arte.plus7.core.data.domain.delegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import tv.arte.plus7.compose.detail.common.DetailViewModel

/**
 * Ties a detail page's view model to the page's view: each time the view is resumed (back from the
 * player or the sign-in), the favourite status of the page's element is read again.
 */
object LifecycleDelegate {
    fun attach(fragment: Fragment, viewModel: DetailViewModel) {
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.elementState.value?.let { viewModel.updateFavouriteStatus(it.programId) }
            }
        })
    }
}

/** Ties [viewModel] to [fragment]'s view, as [LifecycleDelegate.attach] does. */
fun observeViewModel(fragment: Fragment, viewModel: DetailViewModel) = LifecycleDelegate.attach(fragment, viewModel)

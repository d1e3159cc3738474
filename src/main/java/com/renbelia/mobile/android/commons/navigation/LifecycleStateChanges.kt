package com.renbelia.mobile.android.commons.navigation

import androidx.fragment.app.Fragment

/**
 * Hands the source's navigation events to the fragment's coordinator while the fragment's view
 * is started; events sent while it is stopped wait for its next start.
 */
internal fun <F> bindLifecycleStateChanges(fragment: F, source: NavigationEventSource) where F : Fragment, F : CoordinatorProvider {
    source.getNavigationEvents().observeOnLifecycle(fragment.viewLifecycleOwner) { event ->
        fragment.coordinator.handleNavigationEvent(event)
    }
}

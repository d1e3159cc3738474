/*
 * Handles navigation events for the country selection screen. The one event it knows posts the
 * confirmed result through the fragment-result API under the shared request key, then pops the
 * back stack. Every other event is reported back as unhandled by returning false.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.commons.navigation.EdgeSpacingDecoration
import com.renbelia.mobile.android.commons.navigation.NavigationEvent
import com.renbelia.mobile.android.commons.navigation.NavigationMediator

class CountrySelectionCoordinator(navigatorMediator: NavigationMediator) :
    EdgeSpacingDecoration(navigatorMediator) {

    /**
     * Assigned in bind, so onNavigationEvent must not run before bind or this lateinit access
     * throws.
     */
    private lateinit var navController: NavController

    override fun bind(fragment: Fragment, fragmentContainerId: Int) {
        super.bind(fragment, fragmentContainerId)
        navController = fragment.findNavController()
    }

    override fun onNavigationEvent(event: NavigationEvent): Boolean {
        var eventHandled = true

        when (event) {
            is CountrySelectionNavigationEvent.NavigateBackWithResult -> {
                // The bundle holds only the confirmed result under the shared result key, and the
                // receiver reads it back with the same request key.
                fragment.setFragmentResult(
                    requestKey = COUNTRY_SELECTION_REQUEST_KEY,
                    result = bundleOf(
                        COUNTRY_SELECTION_RESULT_KEY to event.countryConfirmedResult,
                    ),
                )
                navController.popBackStack()
            }

            else -> eventHandled = false
        }

        return eventHandled
    }

}

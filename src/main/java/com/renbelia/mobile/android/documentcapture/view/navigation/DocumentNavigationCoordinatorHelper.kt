package com.renbelia.mobile.android.documentcapture.view.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.commons.navigation.NavigationCoordinator
import com.renbelia.mobile.android.commons.navigation.NavigationEvent
import com.renbelia.mobile.android.commons.navigation.NavigationMediator
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.view.DocumentNavigationEvent

/**
 * Carries out a document screen's navigation in the capture's graph: the scan, or the end of the
 * flow.
 * [isCameraPermissionRequired]: whether the capture's scan uses the camera.
 */
internal class DocumentNavigationCoordinatorHelper(
    val isCameraPermissionRequired: Boolean
) : NavigationCoordinator(NavigationMediator()) {

    private var fragment: Fragment? = null

    @IdRes
    var fragmentContainerId: Int = 0
        private set

    /**
     * The fragment's screen navigates from here on, until its view is destroyed; 0 as the
     * container means the fragment's own navigation host.
     */
    fun bind(fragment: Fragment, @IdRes fragmentContainerId: Int) {
        this.fragment = fragment
        this.fragmentContainerId = fragmentContainerId
        bindFragment(fragment)
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        fragment = null
    }

    override fun onNavigationEvent(event: NavigationEvent): Boolean {
        val fragment = fragment ?: return false
        return when (event) {
            DocumentNavigationEvent.NavigateToDocumentScan -> {
                val navController = if (fragmentContainerId != 0) {
                    fragment.requireActivity().findNavController(fragmentContainerId)
                } else {
                    fragment.findNavController()
                }
                navController.navigate(R.id.id_scan_fragment)
                true
            }
            DocumentNavigationEvent.CancelFlow -> {
                fragment.requireActivity().finish()
                true
            }
            else -> false
        }
    }
}

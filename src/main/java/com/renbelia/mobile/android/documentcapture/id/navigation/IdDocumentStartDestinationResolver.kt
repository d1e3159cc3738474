package com.renbelia.mobile.android.documentcapture.id.navigation

import androidx.annotation.IdRes
import androidx.annotation.XmlRes
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentStartDestinationResolver
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentStartDestinationResolver.StartDestination
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration

/**
 * Starts the ID document capture's navigation: the nav host in the activity's container gets the
 * ID graph, opened on the destination the document capture's resolver picks.
 */
class IdDocumentStartDestinationResolver(
    private val configuration: DocumentCaptureConfiguration,
    private val resolver: DocumentStartDestinationResolver
) {

    /** The ID graph's destination of the first screen. */
    @IdRes
    fun startDestinationId(): Int = when (resolver.resolve()) {
        StartDestination.DOCUMENT_SELECTION -> R.id.idNavDocumentSelectionFragment
        StartDestination.REQUIREMENTS -> R.id.idNavDocumentRequirementsFragment
        StartDestination.SCAN -> R.id.id_scan_fragment
    }

    /**
     * Puts a nav host into [navHostFragmentId] unless one was restored there, and gives it the
     * graph [navGraphResId] with its start destination. A restored host keeps its back stack.
     */
    fun setup(fragmentManager: FragmentManager, @IdRes navHostFragmentId: Int, @XmlRes navGraphResId: Int) {
        val navHostFragment = fragmentManager.findFragmentById(navHostFragmentId) as? NavHostFragment
            ?: NavHostFragment().also {
                fragmentManager.beginTransaction()
                    .replace(navHostFragmentId, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(navGraphResId)
        graph.setStartDestination(startDestinationId())
        navController.setGraph(graph, null)
    }
}

/*
 * Handles the navigation events of the document validation screen: showing the scanning
 * guidelines, closing the flow and going back. Events of any other type pass to
 * DocumentNavigationCoordinatorHelper. bind gives the same fragment and container to both the base
 * class and the helper. The lifecycle callbacks do nothing.
 */
package com.renbelia.mobile.android.documentcapture.view.validation

import androidx.compose.foundation.text.input.internal.q_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.renbelia.mobile.android.commons.navigation.h_2
import com.renbelia.mobile.android.commons.navigation.j_2
import com.renbelia.mobile.android.commons.navigation.l_2
import com.renbelia.mobile.android.commonui.extension.i
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentNavigationCoordinatorHelper
import com.renbelia.mobile.android.documentcapture.view.scan.DocumentGuidelinesBottomSheetFragmentArgs

import d7.v0_2

@Instrumented
internal class DocumentValidationCoordinator(
    private val documentNavigationCoordinatorHelper: DocumentNavigationCoordinatorHelper,
    navigatorMediator: j_2
) : l_2(navigatorMediator) {

    override fun onCreate(owner: LifecycleOwner) {
        // no-op
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun bind(fragment: Fragment, fragmentContainerId: Int) {
        super.bind(fragment, fragmentContainerId)
        documentNavigationCoordinatorHelper.bind(fragment, fragmentContainerId)
    }

    /**
     * Returns true for each of the three validation events, since each is handled here. For any
     * other event it returns the helper's result.
     */
    override fun onNavigationEvent(event: h_2): Boolean = when (event) {
        is DocumentValidationNavigationEvent.NavigateToScanningGuidelines ->
            handleSeeScanningGuidelinesNavigationEvent(event)
        DocumentValidationNavigationEvent.CloseSdk -> handleCloseNavigationEvent()
        DocumentValidationNavigationEvent.NavigateBack -> handleBackNavigationEvent()
        else -> documentNavigationCoordinatorHelper.handleNavigationEvent(event)
    }

    fun isCameraPermissionRequired(): Boolean {
        return documentNavigationCoordinatorHelper.isCameraPermissionRequired()
    }

    private fun handleSeeScanningGuidelinesNavigationEvent(navigationEvent: DocumentValidationNavigationEvent.NavigateToScanningGuidelines): Boolean {
        // Opens the guidelines destination, passing the event's view data as that destination's
        // arguments bundle.
        i.a(
            q_2.j(getFragment()),
            R.id.action_documentValidationFragment_to_documentGuidelines,
            DocumentGuidelinesBottomSheetFragmentArgs(navigationEvent.viewData).toBundle(),
            12
        )
        return true
    }

    private fun handleCloseNavigationEvent(): Boolean {
        // The !! throws if the fragment is no longer attached to an activity. The result code 2 is
        // set before finish so that it goes out with the finished activity.
        getFragment().activity!!.apply {
            setResult(2)
            finish()
        }
        return true
    }

    private fun handleBackNavigationEvent(): Boolean {
        val navController = q_2.j(getFragment())
        // A v0_2 controller goes through NavigationController.popBackStack, and any other goes
        // through d(). Either call's Boolean decides below whether the activity is finished.
        val didSucceed = if (navController is v0_2) {
            NavigationController.popBackStack(navController)
        } else {
            navController.d()
        }
        // When the back stack could not be popped, back ends the activity instead of doing
        // nothing.
        if (!didSucceed) {
            getFragment().requireActivity().finish()
        }
        return true
    }
}

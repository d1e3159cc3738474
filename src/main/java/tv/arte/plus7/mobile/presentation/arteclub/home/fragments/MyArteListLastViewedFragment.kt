/*
 * Shows recently watched teasers as one zone of the club home list. onCreate sets
 * viewModelFactory, which the lazily built view model needs before onZoneVisible or onViewReady
 * first reads it. Observers then feed loaded items to showTeasers and request a zone refresh when
 * the view model reports unauthorized.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home.fragments

import android.os.Bundle
import androidx.appcompat.app.x_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import injection.ApplicationComponent
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.presentation.base.grid.ModernGridType

class MyArteListLastViewedFragment : MyArteListFragment() {

    private val lastViewedEnabled = true

    private val viewModel: LastViewedListViewModel by viewModels { viewModelFactory }

    /**
     * Falls back to an empty title when the fragment has no context, for example before it is
     * attached.
     */
    override val zoneTitle: String
        get() = context?.getString(R.string.club__recently_watched_title) ?: ""

    /**
     * Backed by a constant true, so the empty state is always enabled for this zone.
     */
    override val isEmptyStateEnabled: Boolean
        get() = lastViewedEnabled

    override val emptyIconRes: Int
        get() = R.drawable.empty_teaser_progress_bar

    override fun onZoneVisible() {
        viewModel.load(false)
    }

    /**
     * Does nothing when the host activity is not an ArteActivity.
     */
    override fun onZoneMoreClicked() {
        (activity as? ArteActivity)?.navigator?.openModernGrid(ModernGridType.SSO_LASTVIEWED, false)
    }

    override fun onViewReady() {
        viewModel.items.observe(
            viewLifecycleOwner,
            Observer { items -> showTeasers(items) }
        )

        viewModel.unauthorized.observe(
            viewLifecycleOwner,
            Observer { isUnauthorized ->
                if (isUnauthorized) {
                    // Only a true value requests a refresh. A false value is ignored.
                    zoneCallback?.onZoneRefreshRequested()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host must be an ArteActivity, because the hard cast below throws otherwise.
        super.onCreate(savedInstanceState)
        ((activity as ArteActivity).applicationComponent as ApplicationComponent)
            .also { component ->
                x_2.f(component.deviceInfoModule.exposeDeviceInfo())
                viewModelFactory = component.viewModelFactoryProvider.get()
            }
    }
}

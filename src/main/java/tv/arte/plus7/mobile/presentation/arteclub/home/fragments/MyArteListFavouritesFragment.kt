/*
 * Shows the favourites zone of a club home screen by passing the view model's items to
 * `showTeasers`. Each time the zone becomes visible, it reloads without force. An unauthorized
 * event asks the zone callback to refresh.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home.fragments

import android.os.Bundle
import androidx.appcompat.app.x_2
import androidx.fragment.app.viewModels
import di.ApplicationComponent
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.presentation.base.grid.ModernGridType

class MyArteListFavouritesFragment : MyArteListFragment() {
    /**
     * The lazy delegate needs `viewModelFactory`, which `onCreate` sets before `onViewReady` or
     * `onZoneVisible` first read it.
     */
    private val viewModel: MyArteFavouritesViewModel by viewModels { viewModelFactory }

    override val zoneTitle: String
        get() = context?.getString(R.string.club__favorites_title) ?: ""

    override fun onZoneVisible() {
        viewModel.load(false)
    }

    override fun onZoneMoreClicked() {
        (activity as? ArteActivity)?.navigator?.showGrid(ModernGridType.SSO_FAVOURITES, false)
    }

    override fun onViewReady() {
        viewModel.items.observe(viewLifecycleOwner) { showTeasers(it) }
        viewModel.unauthorized.observe(viewLifecycleOwner) {
            if (it) {
                zoneCallback?.onZoneRefreshRequested()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is not an `ArteActivity`.
        with(activity as ArteActivity) {
            val component = injector as ApplicationComponent
            x_2.f(component.parentComponent.exposeDeviceInfo())
            viewModelFactory = component.viewModelFactoryProvider.get()
        }
    }
}

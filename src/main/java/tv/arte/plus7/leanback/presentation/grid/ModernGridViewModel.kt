/*
 * Grid view model that adds page tracking to the shared grid loading. On each load it starts
 * tracking once, under a page name picked from the grid type, and then hands off to the base class
 * load. Busy changes are exposed through a LiveData, while the tracking flow and the latest stats
 * are read from the delegate.
 */
package tv.arte.plus7.leanback.presentation.grid

import androidx.lifecycle.MutableLiveData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import tv.arte.plus7.core.data.domain.delegate.NonEmacTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.TrackingDelegateOwner
import emac.EmacDataFacade
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.core.model.emac.Stats

class ModernGridViewModel @AssistedInject constructor(
    myArteRepository: MyArteRepository,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    emacRepository: EmacDataFacade,
    @Assisted gridType: ModernGridType
) :
    BaseModernGridViewModel(myArteRepository, gridType),
    TrackingDelegateOwner {

    /**
     * Lets the creator supply the grid type at runtime while the repositories are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(gridType: ModernGridType): ModernGridViewModel
    }

    val trackingDelegate = NonEmacTrackingDelegate(
        emacRepository,
        serverSideTrackingRepository
    )
    override val trackingFlow get() = trackingDelegate.trackingFlow

    /** The tracking data of the page, handed on to the teasers' actions. */
    val trackingId: Stats?
        get() = trackingDelegate.latestStats

    private val busyState = MutableLiveData<Boolean>()
    /**
     * This is exposed as the mutable type itself, so observers get the same object that setBusy
     * writes into.
     */
    val busyStateLive: MutableLiveData<Boolean> = busyState

    override fun clearTracking() {
        trackingDelegate.clearTracking()
    }

    override fun load(force: Boolean) {
        // Tracking is only started once per view model
        if (trackingDelegate.trackingPage == null) {
            trackingDelegate.startTracking(
                this,
                when (gridType) {
                    ModernGridType.SSO_SHORTS -> "MY_SHORTS"
                    ModernGridType.SSO_FAVOURITES -> "MY_FAVORITES"
                    ModernGridType.SSO_LASTVIEWED -> "MY_HISTORY"
                    ModernGridType.SSO_PERSONALZONE -> "MY_RESUME"
                    else -> null
                }
            )
        }

        super.load(force)
    }

    override fun setBusy(busy: Boolean) {
        busyState.value = busy
    }
}

/*
 * Drives one MyArte content grid chosen by gridType. Pages load through the base grid view model,
 * and the first load also requests tracking data from EmacTrackingDelegate. Pagination is
 * serialized on the instance, so the shared page counter moves at most one step per call. Deletion
 * runs in viewModelScope, clears local stores on success and reports the outcome through
 * deletionStatus.
 */
package tv.arte.plus7.mobile.presentation.arteclub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import emac.EmacDataFacade
import logging.Logger
import screen.GridScreen
import state.MutableStateHolder
import tv.arte.plus7.core.data.domain.delegate.EmacTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.TrackingScreen
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.grid.BaseMyArteGridViewModel
import tv.arte.plus7.core.ui.grid.ModernGridType

class MyArteGridViewModel(
    val databaseCleaner: DatabaseCleaner, val favouriteManager: FavouriteManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    emacRepository: EmacDataFacade,
    myArteRepository: MyArteRepository,
    gridType: ModernGridType,
    val airshipSDK: AirshipSDK,
) : BaseMyArteGridViewModel(myArteRepository, gridType), GridScreen, TrackingScreen {

    //Tracking
    val tracking = EmacTrackingDelegate(serverSideTrackingRepository, emacRepository)
    override val trackingState: StateFlow<Boolean> get() = tracking.trackingLoaded

    //Deletion
    val deletionStatus = MutableStateHolder<Boolean>()
    /**
     * This is the same holder object as deletionStatus, not a copy, so observers of either one see
     * the same value.
     */
    val deletionStatusFlow: MutableStateHolder<Boolean> = deletionStatus

    /**
     * This runs after the tracking property above is initialised, so load can reach the delegate.
     */
    init {
        load(false)
    }

    override fun load(reload: Boolean) {
        // Tracking data is requested only while trackingStats is still null, so later reloads
        // reuse it once it is set.
        if (tracking.trackingStats == null) {
            // Page name by the grid type's position in ModernGridType
            val pageName = when (gridType.ordinal) {
                0 -> "MY_FAVORITES"
                1 -> "MY_HISTORY"
                2 -> "MY_RESUME"
                else -> null
            }
            // Grid types past the first three pass a null page name.
            tracking.loadTrackingDataFromEmac(this, pageName)
        }
        super.load(reload)
    }

    override fun paginate() {
        // The lock keeps two concurrent calls from both advancing page.
        synchronized(this) {
            Logger.log("handlePagination: $loadingState")
            // Ordinal 0 advances the page first, so page 3 loads page 4. Ordinal 2 retries the
            // current page 3. Ordinals 1 and 3 do nothing.
            when (loadingState.ordinal) {
                0 -> loadNextPage(++page)
                1 -> {}
                2 -> loadNextPage(page)
                3 -> {}
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun startTracking() {
        tracking.trackPageView()
    }

    fun doDeletion() {
        // Only the two SSO grid types support deletion; any other type returns before anything
        // changes.
        if (gridType != ModernGridType.SSO_LASTVIEWED &&
            gridType != ModernGridType.SSO_FAVOURITES
        ) return
        setLoading(false)

        viewModelScope.launch {
            // Given the guard above, any type other than SSO_LASTVIEWED here is SSO_FAVOURITES.
            val result = if (gridType != ModernGridType.SSO_LASTVIEWED)
                repository.deleteFavourites()
            else repository.deleteLastViewed()
            // On failure nothing is cleared and deletionStatus is set to false.
            result.handle({
                if (gridType == ModernGridType.SSO_FAVOURITES) {
                    databaseCleaner.clearFavourites()
                    favouriteManager.setHasFavourites(false)
                }
                else {
                    airshipSDK.onHistoryDeleted()
                    databaseCleaner.clearLastViewed()
                }
                // delay suspends rather than blocks, and it is cancelled along with
                // viewModelScope, in which case no status is posted.
                delay(3000L)
                deletionStatus.value = true
            }, { deletionStatus.value = false })
        }
    }

    /**
     * Lets callers build a view model by supplying only the grid type.
     */
    interface ViewModelFactory {
        fun create2(gridType: ModernGridType): MyArteGridViewModel
    }
}

/*
 * Backs a My Arte grid whose type is supplied at creation through the assisted Factory, with
 * loading and page state held in BaseMyArteGridViewModel. Construction triggers the first load,
 * and that load starts page tracking in a NonEmacTrackingDelegate before handing over to the base
 * class. paginate reads the shared gridLoadState to decide whether to fetch the next page, retry
 * the current one or do nothing. doDeletion clears the server-side list for the two SSO grid
 * types, then clears matching local data and reports the outcome through deletionDone.
 */
package tv.arte.plus7.mobile.presentation.arteclub

import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import emac.EmacDataFacade
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import pagination.Pageable
import signal.MutableSignal
import tracking.getTrackingPageId
import tv.arte.plus7.core.data.domain.delegate.NonEmacTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.TrackingAware
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.grid.BaseMyArteGridViewModel
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.core.ui.grid.MyArteGridState

class MyArteGridViewModelLegacy @AssistedInject constructor(
    private val databaseCleaner: DatabaseCleaner,
    private val favouriteManager: FavouriteManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    emacRepository: EmacDataFacade,
    myArteRepository: MyArteRepository,
    @Assisted gridType: ModernGridType,
    private val airshipSDK: AirshipSDK
) : BaseMyArteGridViewModel(myArteRepository, gridType), Pageable,
    TrackingAware {

    @AssistedFactory
    interface Factory {
        fun create(gridType: ModernGridType): MyArteGridViewModelLegacy
    }

    /**
     * Holds the tracking page; trackingActive and stopTracking only forward to it, and load checks
     * its trackingPage to avoid starting twice.
     */
    private val trackingDelegate = NonEmacTrackingDelegate(emacRepository, serverSideTrackingRepository)

    private val mutableDeletionDone = MutableSignal<Boolean>()
    /**
     * Emits true once server deletion and local cleanup have finished, or false when the
     * repository call fails.
     */
    val deletionDone: MutableSignal<Boolean> = mutableDeletionDone

    init {
        // This must stay below the trackingDelegate declaration, because Kotlin runs property
        // initializers and init blocks in source order and load reads the delegate.
        load(false)
    }

    override fun load(refresh: Boolean) {
        // Tracking is started only once, on the first load
        if (trackingDelegate.trackingPage == null) {
            trackingDelegate.startTracking(
                this,
                gridType.getTrackingPageId()
            )
        }
        super.load(refresh)
    }

    override val trackingActive
        get() = trackingDelegate.trackingActive

    override fun paginate() {
        // Locking makes the state check and the pageNum increment one step, so two quick scroll
        // callbacks cannot request the same next page twice.
        synchronized(this) {
            Logger.debug("handlePagination: $gridLoadState")
            when (gridLoadState) {
                MyArteGridState.GridLoadState.Success -> {
                    // The pre-increment stores the new number before loading, so with pageNum 1
                    // this loads page 2 and leaves pageNum at 2.
                    loadPage(++pageNum)
                }

                MyArteGridState.GridLoadState.Loading -> {
                    // No-op
                }

                MyArteGridState.GridLoadState.Error -> {
                    // After an error, the same page is requested again without advancing pageNum.
                    loadPage(pageNum)
                }

                MyArteGridState.GridLoadState.EmptyState -> {
                    // No-op
                }
            }
        }
    }

    override fun stopTracking() {
        trackingDelegate.stopTracking()
    }

    fun doDeletion() {
        // Any other grid type makes this call do nothing.
        if (gridType == ModernGridType.SSO_LASTVIEWED || gridType == ModernGridType.SSO_FAVOURITES) {
            // Edit mode is left before the repository call starts.
            setEditMode(false)
            viewModelScope.launch {
                val res = if (gridType == ModernGridType.SSO_LASTVIEWED) {
                    myArteRepository.deleteLastViewed()
                } else {
                    myArteRepository.deleteFavourites()
                }

                // On success, local data is cleared for the matching list only, and true is
                // emitted after a 3000 ms delay. On failure, nothing local is touched and false is
                // emitted at once.
                res.handle(
                    onSuccess = {
                        if (gridType == ModernGridType.SSO_FAVOURITES) {
                            databaseCleaner.clearFavourites()
                            favouriteManager.setFavouritesAvailable(false)
                        } else {
                            airshipSDK.clearLastViewed()
                            databaseCleaner.clearLastViewed()
                        }
                        delay(3000)
                        mutableDeletionDone.emit(true)
                    }, { mutableDeletionDone.emit(false) }
                )
            }
        }
    }
}

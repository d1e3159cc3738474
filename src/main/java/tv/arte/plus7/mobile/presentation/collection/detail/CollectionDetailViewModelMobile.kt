/*
 * Presents a collection's detail screen on mobile, adding zone slider pagination and snackbar
 * delivery to the shared collection view model. Dagger injects the dependencies, while the
 * collection id comes in at runtime through the assisted factory. Construction loads the
 * collection at once and sets up the activity data refresher. Each load, refresh included, clears
 * the pagination helper's last requested URL before the base class reloads.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import androidx.lifecycle.viewModelScope
import buildconfig.BuildConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import device.DeviceInfo
import tv.arte.plus7.service.api.emac.EmacRepository
import emacactivity.EmacActivityDataRefresher
import kotlinx.coroutines.launch
import liveevent.SingleLiveEvent
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.navigation.DeepLinkResolver
import tv.arte.plus7.core.ui.pagination.PaginationHelper
import tv.arte.plus7.core.ui.pagination.PaginationHelperImpl
import tv.arte.plus7.mobile.presentation.playback.SnackBarType
import tv.arte.plus7.mobile.presentation.playback.snackBarTypeOf
import tv.arte.plus7.core.auth.userstatus.UserStatusManager

class CollectionDetailViewModelMobile @AssistedInject constructor(
    deepLinkResolver: DeepLinkResolver,
    deviceInfo: DeviceInfo,
    dispatcherProvider: DispatcherProvider,
    emacRepository: EmacRepository,
    favouriteManager: FavouriteManager,
    preferenceFactory: PreferenceFactory,
    videoBlocker: VideoBlocker,
    repository: MyArteRepository,
    userStatusManager: UserStatusManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    @Assisted collectionId: String,
    paginationHelperImpl: PaginationHelperImpl,
    buildConfigValues: BuildConfig,
) : CollectionDetailViewModel(
    deepLinkResolver,
    deviceInfo,
    dispatcherProvider,
    emacRepository,
    favouriteManager,
    preferenceFactory,
    videoBlocker,
    repository,
    userStatusManager,
    serverSideTrackingRepository,
    collectionId
) {
    /**
     * Kotlin runs property initializers and init blocks in textual order, so this must stay above
     * the init block, whose loadCollection call writes lastRequestedUrl on it.
     */
    val paginationHelper: PaginationHelper = paginationHelperImpl

    /**
     * Holds null when the base snackbar state has no pending event; only emitSnackBar writes it.
     */
    private val _snackBar = SingleLiveEvent<SnackBarType?>()
    val snackBar: SingleLiveEvent<SnackBarType?> = _snackBar

    init {
        loadCollection(false)
        // The debug refresh flag is read from app preferences and is false when the key is absent.
        emacActivityDataRefresher =
            EmacActivityDataRefresher(
                this,
                preferenceFactory.appPreferences().preferences.getBoolean("debug.REFRESH_EMAC_ACTIVITY_DATA", false),
                buildConfigValues
            )
    }

    override fun loadCollection(isRefresh: Boolean) {
        // Pagination starts over with the reloaded collection
        paginationHelper.lastRequestedUrl = null
        // isRefresh is passed to the base load unchanged; only the pagination reset is added here.
        super.loadCollection(isRefresh)
    }

    fun paginateZoneSlider(
        nextPageUrl: String,
        zonePosition: Int,
        useSquareTeaser: Boolean,
        displayOptions: EmacDisplayOptions,
        zoneTrackingData: ZoneTrackingData,
        lastTeaserIndex: Int?,
    ) {
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared. items.value is read when the coroutine runs and may be null.
        viewModelScope.launch {
            paginationHelper.paginateZoneSlider(
                currentItems = items.value,
                nextPageUrl = nextPageUrl,
                zonePosition = zonePosition,
                useSquareTeaser = useSquareTeaser,
                displayOptions = displayOptions,
                trackingData = zoneTrackingData,
                lastTeaserIndex = lastTeaserIndex
            )
        }
    }

    fun emitSnackBar() {
        // Maps the base class's current snackbar event to a SnackBarType, and emits null when
        // there is no event.
        _snackBar.value = snackBarState.event.value?.let { snackBarTypeOf(it) }
    }

    /**
     * Dagger generates this factory. Callers pass only the collection id, and every other
     * constructor argument is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(collectionId: String): CollectionDetailViewModelMobile
    }
}

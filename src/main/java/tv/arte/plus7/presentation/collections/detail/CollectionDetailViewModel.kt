/*
 * Loads one collection page from the EMAC repository and publishes it as LiveData for a detail
 * screen: the collection itself, mapped zone items, grid zones, favourite status and next-episode
 * watching status. load fetches on the IO dispatcher and then, on a background dispatcher, looks
 * for the zone whose template is SINGLE_COLLECTION_CONTENT. If that zone holds no collection, the
 * screen shows an error. Otherwise it tracks the page view, sorts the remaining non-empty zones
 * into zone items or grid zones, publishes both on the main dispatcher, and only then marks the
 * content loaded. Favourite status is read once during load and afterwards arrives through
 * onFavouriteChanged, while the next episode is fetched from construction on through
 * reloadNextEpisode.
 */
package tv.arte.plus7.presentation.collections.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.emac.EmacCollection
import tv.arte.plus7.api.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.api.emac.EmacZoneModel
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.sso.SSOTeaserModel
import tv.arte.plus7.api.sso.SSOWatchingStatus
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.arteclub.FavouriteStatus
import tv.arte.plus7.presentation.home.ZoneMapper
import tv.arte.plus7.presentation.navigation.DeepLinkResolver
import tv.arte.plus7.presentation.util.ContentLoader
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.service.FavouriteManager
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.util.ContentLoaded
import device.DeviceInfo
import tv.arte.plus7.util.ErrorState
import tv.arte.plus7.util.userstatus.UserStatusManager
import tv.arte.plus7.viewmodel.BaseViewModel
import tv.arte.plus7.viewmodel.ZoneItem

/**
 * collectionId is both the key passed to every repository call and the id matched in favourite
 * callbacks; xitiLabel is written into the X4 field of the Xiti stats before they are tracked.
 */
open class CollectionDetailViewModel(
    private val analytics: Analytics,
    private val deepLinkResolver: DeepLinkResolver,
    private val deviceInfo: DeviceInfo,
    private val dispatcherProvider: DispatcherProvider,
    private val emacRepository: EmacRepository,
    private val favouriteManager: FavouriteManager,
    private val preferenceFactory: PreferenceFactory,
    private val videoBlocker: VideoBlocker,
    private val repository: MyArteRepository,
    private val userStatusManager: UserStatusManager,
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val collectionId: String,
    private val xitiLabel: String?,
) : BaseViewModel(), FavouriteManager.FavouriteListener, ContentLoader.ContentLoadListener {
    /**
     * Holds FAVOURED, NOT_FAVOURED or NOT_LOGGED_IN, set by the favourite lookup in load and later
     * by onFavouriteChanged.
     */
    private val _favouriteStatus: MutableLiveData<FavouriteStatus> = MutableLiveData()
    val favouriteStatusLiveData: MutableLiveData<FavouriteStatus> = _favouriteStatus

    /**
     * Set by reloadNextEpisode to the first teaser of a successful response.
     */
    private val _nextEpisodeTeaser: MutableLiveData<SSOTeaserModel> = MutableLiveData()
    val nextEpisodeTeaserLiveData: MutableLiveData<SSOTeaserModel> = _nextEpisodeTeaser

    /**
     * The collection taken from the single-collection zone; it stays unset when that zone is
     * missing or its first item is not a collection.
     */
    private val _collection: MutableLiveData<EmacCollection?> = MutableLiveData()
    val collectionLiveData: MutableLiveData<EmacCollection?> = _collection

    /**
     * Zones whose template is horizontal, event, slider or single-no-content, converted by
     * ZoneMapper; zones the mapper returns null for are dropped.
     */
    private val _zoneItems: MutableLiveData<List<ZoneItem>> = MutableLiveData()
    val zoneItemsLiveData: MutableLiveData<List<ZoneItem>> = _zoneItems

    /**
     * Zones with the VERTICAL_FIRST_HIGHLIGHTED_LANDSCAPE template, kept unmapped so the screen
     * can lay them out as a grid.
     */
    private val _gridZones: MutableLiveData<List<EmacZoneModel>> = MutableLiveData()
    val gridZonesLiveData: MutableLiveData<List<EmacZoneModel>> = _gridZones

    /**
     * Reset to emptyStatus whenever the next-episode request does not succeed.
     */
    private val _watchingStatus = MutableLiveData<SSOWatchingStatus>()
    val watchingStatusLiveData: MutableLiveData<SSOWatchingStatus> = _watchingStatus

    private var contentLoader: ContentLoader? = null

    /**
     * Starts the next-episode request at construction without the delay, independently of load.
     */
    init {
        reloadNextEpisode(false)
    }

    /**
     * Callbacks for any other program id are ignored, so only this collection's status changes.
     */
    final override fun onFavouriteChanged(programId: String, favourite: Boolean) {
        if (collectionId == programId) {
            _favouriteStatus.value = if (favourite) {
                FavouriteStatus.FAVOURED
            } else {
                FavouriteStatus.NOT_FAVOURED
            }
        }
    }

    override fun load(refresh: Boolean) {
        AppLog.debug("load: $collectionId")
        setLoading(refresh)

        viewModelScope.launch {
            // The network request runs on the IO dispatcher; the result is handled after returning
            // to viewModelScope's dispatcher.
            val apiResult = withContext(dispatcherProvider.io()) {
                emacRepository.getCollection(
                    id = collectionId,
                )
            }

            // Any exception thrown while handling the result, including one from zone mapping,
            // ends in showError instead of escaping the coroutine.
            try {
                apiResult.handle(onSuccess = { collectionModel ->
                    withContext(dispatcherProvider.background()) {

                        // Only the first zone with this template counts; the zone loop below skips
                        // every zone with it.
                        val singleCollectionZone = collectionModel.zones.firstOrNull {
                            it.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_COLLECTION_CONTENT
                        }

                        val isSingleCollectionValid = if (singleCollectionZone != null) {
                            // Switches to main because LiveData.value may only be set on the main
                            // thread and the coroutine launched below must start from there.
                            withContext(dispatcherProvider.main()) {
                                val singleCollectionValue =
                                    singleCollectionZone.content?.data?.firstOrNull() as? EmacCollection
                                singleCollectionValue?.let {
                                    // A separate coroutine registers the listener and looks up the
                                    // favourite state, so _collection is published at once, before
                                    // the favourite status is known.
                                    viewModelScope.launch {
                                        favouriteManager.listeners[this@CollectionDetailViewModel] =
                                            collectionId
                                        _favouriteStatus.value =
                                            if (userStatusManager.isAuthenticated(true)) {
                                                withContext(dispatcherProvider.background()) {
                                                    if (favouriteManager.isFavourite(
                                                            programKey = collectionId
                                                        )
                                                    ) {
                                                        FavouriteStatus.FAVOURED
                                                    } else {
                                                        FavouriteStatus.NOT_FAVOURED
                                                    }
                                                }
                                            } else {
                                                FavouriteStatus.NOT_LOGGED_IN
                                            }
                                    }
                                    _collection.value = it
                                }

                                // Becomes the value of the withContext block: true only when a
                                // collection was found.
                                singleCollectionValue != null
                            }
                        } else {
                            false
                        }

                        // For example, a response without a single-collection zone, or one whose
                        // first item is not a collection, shows an error and publishes no zones.
                        if (!isSingleCollectionValid) {
                            withContext(dispatcherProvider.main()) {
                                showError()
                            }
                        } else {
                            // With null stats nothing is tracked, but setStats is still called
                            // with null.
                            collectionModel.stats?.let {
                                serverSideTrackingRepository.trackPageView(it)
                                val xitiDto = it.xiti
                                xitiDto?.setX4(xitiLabel)
                                analytics.trackXiti(xitiDto)
                            }
                            setStats(collectionModel.stats)

                            val zoneItems = arrayListOf<ZoneItem>()
                            val gridZones = arrayListOf<EmacZoneModel>()

                            // Zones whose data is null or empty are skipped before their template
                            // is checked.
                            collectionModel.zones.forEach { zone ->
                                if (!zone.content?.data.isNullOrEmpty()) {
                                    when (zone.displayOptions?.template) {
                                        EmacDisplayOptionTemplate.SINGLE_COLLECTION_CONTENT -> {
                                            // already handled as the collection itself
                                        }

                                        else -> {
                                            // A zone matching neither branch, for instance a
                                            // vertical template other than the grid one, is
                                            // silently left out.
                                            when {
                                                zone.displayOptions?.template?.isHorizontal() == true ||
                                                        zone.displayOptions?.template?.isEvent() == true ||
                                                        zone.displayOptions?.template?.isSlider() == true ||
                                                        zone.displayOptions?.template?.isSingleNoContent() == true -> {

                                                    // Each zone is mapped with the current language
                                                    // preference and the device type, and never as the
                                                    // home screen.
                                                    ZoneMapper(
                                                        zone = zone,
                                                        isHomeScreen = false,
                                                        hideEmptyProgramBadges = false,
                                                        deviceInfo = deviceInfo.deviceType,
                                                        videoBlocker = videoBlocker,
                                                        language = preferenceFactory.languagePreferences.language
                                                    ).map()
                                                        ?.let { zoneItem ->
                                                            zoneItems.add(zoneItem)
                                                        }
                                                }

                                                zone.displayOptions?.template == EmacDisplayOptionTemplate.VERTICAL_FIRST_HIGHLIGHTED_LANDSCAPE -> {
                                                    // display the zone as a grid
                                                    gridZones.add(zone)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Both lists are published together on main, even when they are empty.
                            withContext(dispatcherProvider.main()) {
                                _zoneItems.value = zoneItems
                                _gridZones.value = gridZones
                            }
                            // ContentLoaded is set only after the zone lists, so observers
                            // reacting to the state already see the data.
                            withContext(dispatcherProvider.main()) {
                                updateState(ContentLoaded)
                            }

                        }
                    }
                }, onError = {
                    updateState(ErrorState(it))
                })
            } catch (exception: Exception) {
                showError()
            }
        }
    }

    /**
     * Reloads without the refresh flag when the loader reports the content as outdated.
     */
    final override fun onContentOutdated() {
        AppLog.debug("onNotifyContentIsTooOld: Content reloaded!")
        load(false)
    }

    /**
     * Removes this view model's entry from the favourite manager's listener map so no further
     * callbacks reach it.
     */
    final override fun onCleared() {
        favouriteManager.listeners -= this
        contentLoader = null
        super.onCleared()
    }

    /**
     * The warning is suppressed because callers pass the same forceDelay value.
     */
    @Suppress("SameParameterValue")
    fun reloadNextEpisode(
        forceDelay: Boolean = false,
    ) {
        viewModelScope.launch {
            if (forceDelay) {
                // With forceDelay the request waits 2000 ms before it is sent.
                delay(2000L)
            }
            when (val result = repository.getNextEpisode(collectionId)) {
                is ApiResult.Success -> {
                    // An empty success list leaves both the teaser and the watching status
                    // unchanged.
                    result.data.firstOrNull()?.let {
                        _nextEpisodeTeaser.value = it
                        _watchingStatus.run {
                            // Built from the teaser: episode as episodeId, totalEpisodes as
                            // episodesAvailable, season as seasonId and lastViewed as percentage.
                            value = SSOWatchingStatus(
                                episodeId = it.episode,
                                episodesAvailable = it.totalEpisodes,
                                seasonId = it.season,
                                percentage = it.lastViewed,
                            )
                        } ?: run { _watchingStatus.value = SSOWatchingStatus.emptyStatus }
                    }
                }

                else -> {
                    // Any non-success result resets only the watching status; the last teaser
                    // stays published.
                    _watchingStatus.value = SSOWatchingStatus.emptyStatus
                }
            }
        }
    }
}

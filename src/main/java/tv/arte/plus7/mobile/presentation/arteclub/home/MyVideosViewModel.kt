/*
 * Builds the "my videos" tab from the EMAC page, which is fetched again on every connection
 * change. A zone whose authenticated content id matches an AuthenticatedContentId name gets its
 * first page of the user's teasers loaded before the zone is built. Zones are handled one after
 * another, in page order. The finished ZoneContainer goes to zones, and the shorts and
 * followed-persons counts are taken from it. loadNextPage, called directly or through ZoneLoader
 * with a zone code, appends the next page by swapping that zone in a copied container.
 * paginateZoneSlider hands other sliders to ZoneSliderPaginator. emacRoot must hold a page before
 * builder or loadUserZone run.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.program.Zone
import app.favourite.ContentState
import app.program.ZoneContainer
import app.ui.helpers.ActionCallback
import com.renbelia.mobile.android.commonui.SingleLiveEvent
import emac.EmacDataFacade
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.favourite.FavouriteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacUtils
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegateImpl
import tv.arte.plus7.core.ui.home.ZoneTeaserBuilder
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.pagination.ZoneSliderPaginator
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.GetMyArteZoneUseCase

/**
 * The "my videos" tab: the page's zones, the user's own zones (favourites, last viewed, downloads,
 * shorts) among them, and their slider pages.
 */
class MyVideosViewModel internal constructor(
    val deeplinkResolver: DeeplinkResolver,
    private val dispatcherProvider: DispatcherProvider,
    private val emacDataFacade: EmacDataFacade,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val getMyArteZoneUseCase: GetMyArteZoneUseCase,
    private val paginator: ZoneSliderPaginator,
    private val preferenceFactory: PreferenceFactory,
    private val playerRepository: PlayerRepository,
    private val favouriteManager: FavouriteManager,
    private val favouriteRepository: FavouriteRepository,
    private val videoPositionManager: VideoPositionManager,
) : UiStateViewModel(), ClipLoaderDelegate by ClipLoaderDelegateImpl(playerRepository, preferenceFactory.languagePreferences) {

    /** Loading flag of one piece of the screen. */
    class Loading {
        /**
         * Written only by onConnectionChanged; callers read it through isLoading.
         */
        internal val state = MutableStateFlow(false)
        val isLoading: StateFlow<Boolean> = state
    }

    /** Resolves a zone's link into the navigation queue, with the zone's tracking, or runs the fallback when the zone has no link. */
    inner class DeeplinkHandler {
        fun handle(deeplink: String?, zone: Zone, fallback: () -> Unit) {
            // A null or blank link runs the fallback. Otherwise the parsed URI is resolved, and
            // its result goes to an ActionCallback built with this view model and the zone.
            if (deeplink.isNullOrBlank()) fallback() else deeplinkResolver.resolveUrl(Uri.parse(deeplink)) { ActionCallback(1, this@MyVideosViewModel, zone)(it) }
        }
    }

    /** Pull-to-refresh state of the screen. */
    class RefreshHandler {
        /**
         * Starts as false.
         */
        internal val mutableRefresh = MutableLiveData(false)
        val refresh: LiveData<Boolean> = mutableRefresh
    }

    /** Loads one zone of the page again by its code. */
    inner class ZoneLoader {
        /**
         * Does nothing before the first page arrives or when no zone has this code.
         */
        fun load(id: String) {
            val zone = zones.value?.zones?.firstOrNull { it.codeString == id } ?: return
            loadNextPage(zone)
        }
    }

    /**
     * Replaced as a whole, both after a page load and after a page is appended.
     */
    private val mutableZones = MutableLiveData<ZoneContainer>()
    val zones: LiveData<ZoneContainer> = mutableZones

    private val mutableDeeplinkPressed = SingleLiveEvent<String>()
    val deeplinkPressed: LiveData<String> = mutableDeeplinkPressed

    /** Redraw signal for the video-consent switch. */
    val vsConsent = MutableLiveData<Boolean>()

    /**
     * These holders are created once for each view model.
     */
    val zoneLoading = Loading()
    val refreshHandler = RefreshHandler()
    val deeplinkHandler = DeeplinkHandler()
    val zoneLoader = ZoneLoader()

    /**
     * True only while the shorts zone's request runs inside loadUserZone.
     */
    private val mutableShortsLoading = MutableStateFlow(false)
    val shortsLoading: StateFlow<Boolean> = mutableShortsLoading
    private val mutableFavouritesCount = MutableStateFlow(0)
    val favouritesCount: StateFlow<Int> = mutableFavouritesCount
    private val mutableShortsCount = MutableStateFlow(0)
    val shortsCount: StateFlow<Int> = mutableShortsCount

    /**
     * Null until a page is received. builder and loadUserZone dereference it with !!, while
     * loadNextPage returns early when it is null.
     */
    private var emacRoot: EmacRoot? = null

    /** Every connection change loads the page again. */
    override fun onConnectionChanged(isConnected: Boolean) {
        // Set before launching so the indicator shows at once. It is cleared after both success
        // and error.
        zoneLoading.state.value = true
        viewModelScope.launch {
            // Only the fetch runs on the IO dispatcher; the zone building and state updates resume
            // in viewModelScope.
            val result = withContext(dispatcherProvider.ioDispatcher) {
                emacDataFacade.fetchStreams(EmacUtils.MY_VIDEOS)
            }
            when (result) {
                is Result2.Success -> onPageReceived(result.data)
                is Result2.Error -> showError()
            }
            zoneLoading.state.value = false
        }
    }

    private suspend fun onPageReceived(root: EmacRoot) {
        // Must be stored first, because builder and loadUserZone index into its zones.
        emacRoot = root
        storeTrackingStats(root.stats)
        val zones = mutableListOf<Zone>()
        // A zone without authenticated content, or with an id matching no enum name, becomes
        // UNKNOWN and is built with null rows. A known id loads page 1 of the user's teasers. A
        // zone for which createZoneData returns null is dropped.
        root.zones.forEachIndexed { index, zone ->
            val contentId = AuthenticatedContentId.entries.firstOrNull { it.name == zone.authenticatedContent?.contentId }
                ?: AuthenticatedContentId.UNKNOWN
            val rows = if (contentId == AuthenticatedContentId.UNKNOWN) null else loadUserZone(index, contentId, 1)
            builder(index).createZoneData(index, rows, zone.authenticatedContent?.displayOptions, contentId)
                ?.let { zones.add(it) }
        }
        // Adds up the teasers of all matching zones, counting a zone with null content as 0. Only
        // the loaded pages are counted.
        mutableShortsCount.value = zones.filter { it.authenticatedContentId == AuthenticatedContentId.SHORTS_ZONE }
            .sumOf { it.ralsaNo?.size ?: 0 }
        mutableFavouritesCount.value = zones.filter { it.authenticatedContentId == AuthenticatedContentId.FOLLOWED_PERSONS_ZONE }
            .sumOf { it.ralsaNo?.size ?: 0 }
        // Uses an empty title when the page has no metadata.
        mutableZones.value = ZoneContainer(root.metadata?.title ?: "", zones)
        updateUiState(ContentState)
    }

    /**
     * Makes a new builder for each call, for the raw EMAC zone at index, using the current
     * language.
     */
    private fun builder(index: Int) = ZoneTeaserBuilder(
        zone = emacRoot!!.zones[index],
        compact = false,
        withDescription = false,
        videoBlocker = paginator.videoBlocker,
        language = preferenceFactory.languagePreferences.getLanguage()
    )

    /** One page of a user zone's teasers; a failed request leaves the zone empty. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadUserZone(index: Int, id: AuthenticatedContentId, page: Int): List<app.program.ProgramTeaser> {
        if (id == AuthenticatedContentId.SHORTS_ZONE) mutableShortsLoading.value = true
        val result = getMyArteZoneUseCase(emacRoot!!.zones[index], page, id)
        if (id == AuthenticatedContentId.SHORTS_ZONE) mutableShortsLoading.value = false
        // Any result that is not a Success holding a list yields an empty list. The element type
        // is not checked.
        return ((result as? Result2.Success<*>)?.data as? List<app.program.ProgramTeaser>) ?: emptyList()
    }

    /** Appends the next page of a user zone to it. */
    fun loadNextPage(zone: Zone) {
        val root = emacRoot ?: return
        // The raw EMAC zone's index is looked up by code, because builder needs it.
        val index = root.zones.indexOfFirst { it.codeString == zone.codeString }
        if (index < 0 || zone.authenticatedContentId == AuthenticatedContentId.UNKNOWN) return
        viewModelScope.launch {
            // The next page number comes from what is already loaded. For example, 20 teasers give
            // 20 / 10 + 1 = 3.
            val page = (zone.ralsaNo?.size ?: 0) / PAGE_SIZE + 1
            val next = loadUserZone(index, zone.authenticatedContentId, page)
            // An empty next page leaves the zone as it is.
            if (next.isEmpty()) return@launch
            // The container is read after the request, so the swap builds on the latest zones.
            val current = zones.value ?: return@launch
            // The old and new teasers are rebuilt together with the zone's own display options and
            // content id.
            val merged = builder(index).createZoneData(index, zone.ralsaNo.orEmpty() + next, zone.displayOptions, zone.authenticatedContentId)
                ?: return@launch
            // Only the zone with the same code is replaced; all other zones are kept.
            mutableZones.value = current.copy(zones = current.zones.map { if (it.codeString == zone.codeString) merged else it })
        }
    }

    /** Pages the slider of the zone at [position] from the page's own content. */
    fun paginateZoneSlider(
        id: String?,
        position: Int,
        autoPlay: Boolean,
        data: EmacDisplayOptions?,
        zoneTrackingStats: ZoneTrackingData?,
        trackingType: Int?,
    ) {
        // Does nothing if no zone is at this position.
        val zone = zones.value?.zones?.getOrNull(position) ?: return
        // Falls back to the zone's code when no id is given.
        val zoneId = id ?: zone.codeString ?: return
        viewModelScope.launch {
            // Display options and tracking data fall back to the zone's own values. If the zone
            // has no tracking data either, new data is built from the position, code, template and
            // title.
            paginator.paginate(
                zoneModels = zones.value?.zones,
                firstPageUrl = zoneId,
                zonePosition = position,
                squareTeaser = autoPlay,
                displayOptions = data ?: zone.displayOptions,
                zoneTrackingData = zoneTrackingStats ?: zone.zoneTrackingData ?: ZoneTrackingData(position, zone.codeString, zone.displayOptions?.template, zone.title),
                lastItemIndex = trackingType,
            )
        }
    }

    companion object {
        /**
         * Used only to work out the next page number in loadNextPage.
         */
        private const val PAGE_SIZE = 10
    }
}

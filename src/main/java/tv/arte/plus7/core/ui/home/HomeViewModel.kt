package tv.arte.plus7.core.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.favourite.ContentState
import app.favourite.Failure
import app.preview.PreviewData
import app.program.ProgramTeaser
import app.program.ZoneContainer
import app.program.Zone
import app.ui.helpers.HomeViewModelParams
import device.DeviceInfo
import emac.EmacDataFacade
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import models.AuthenticatedContent
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.tempshared.BaseUserStatusViewModel
import tv.arte.plus7.core.model.result.Failure as RequestFailure

/**
 * A page of zones (home, category, subcategory): loads the page from the content API, builds its
 * zones through the screen's zone builder, fills the signed-in user's zones and reloads content
 * that has grown old.
 */
abstract class HomeViewModel(
    val deepLinkResolver: DeeplinkResolver,
    protected val deviceInfo: DeviceInfo,
    protected val dispatcherProvider: DispatcherProvider,
    internal val emacRepository: EmacDataFacade,
    val preferenceFactory: PreferenceFactory,
    protected val repository: MyArteRepository,
    protected val serverTimeProvider: ServerTimeProvider,
    protected val videoBlocker: VideoBlocker,
    internal val emacPageCode: String,
    internal var pageTitle: String?,
    protected val showTopTeaser: Boolean,
    previewData: PreviewData?,
    protected val userStatusManager: AuthManager,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
) : BaseUserStatusViewModel(userStatusManager) {

    /** Preview settings the page is requested with (null: the published page). */
    internal var contentState: PreviewData? = previewData

    private val mutableZones = MutableLiveData<ZoneContainer>()
    val zonesData: MutableLiveData<ZoneContainer> = mutableZones
    val zones: LiveData<ZoneContainer> = mutableZones

    private val mutableLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableLoading

    /** Debug-menu state of the page (refresh times), set by the screen's view model. */
    var devMenuFlowData: HomeViewModelParams? = null

    /** Tracking stats of the page last loaded. */
    val stats: Stats?
        get() = trackingStats

    private var loadJob: Job? = null
    private var needsReload = false

    /**
     * Starting at the maximum makes the age check in onViewStarted negative, so no reload for age
     * happens before the first page is built.
     */
    private var lastLoadTime = Long.MAX_VALUE

    /**
     * A page of the TV app, whose screens hand in the content repository and load the published
     * page (no preview).
     */
    constructor(
        deepLinkResolver: DeeplinkResolver,
        deviceInfo: DeviceInfo,
        dispatcherProvider: DispatcherProvider,
        emacRepository: EmacRepository,
        preferenceFactory: PreferenceFactory,
        repository: MyArteRepository,
        serverTimeProvider: ServerTimeProvider,
        videoBlocker: VideoBlocker,
        emacPageCode: String,
        pageTitle: String?,
        showTopTeaser: Boolean,
        userStatusManager: AuthManager,
        serverSideTrackingRepository: ServerSideTrackingRepository,
    ) : this(
        deepLinkResolver, deviceInfo, dispatcherProvider, emacRepository.asFacade(), preferenceFactory, repository,
        serverTimeProvider, videoBlocker, emacPageCode, pageTitle, showTopTeaser, null, userStatusManager,
        serverSideTrackingRepository
    )

    /** The view model whose page [pageLoader] loads (the screen's own). */
    var owner: HomeViewModel? = null

    /** Loads the page of the view model it is attached to. */
    val pageLoader = PageLoader()

    /** Whether a user is signed in. */
    val isUserAuthenticated: Boolean
        get() = userStatusManager.isAuthenticated()

    /** Builds the zone of the page from one zone of the content API (by default [buildZoneModel]). */
    open fun createZone(zone: EmacZoneModel): HomeZone = buildZoneModel(zone)

    /** The deeplink of the club screen of the user's list [serviceId] (null: none). */
    open fun getAuthenticatedContentDeepLink(serviceId: AuthenticatedContentId, type: String?): String? = null

    /** The signed-in user's shorts for a zone of shorts (none by default). */
    open fun shortsResult(): Result2<RequestFailure, List<ProgramTeaser>> = Result2.Success(emptyList())

    /** The signed-in user's list [contentId] (the favourites), or the failure that kept it out. */
    suspend fun loadAuthenticatedContent(contentId: AuthenticatedContentId, type: String?): Result2<RequestFailure, AuthenticatedContent> {
        if (!isUserAuthenticated) return Result2.Error(RequestFailure.UnauthorizedFailure)
        val result = when (contentId) {
            AuthenticatedContentId.FAVOURITES -> repository.getFavorites(10, 1, null)
            else -> null
        }
        return when (result) {
            is Result2.Error<*> -> Result2.Error(result.failure as? RequestFailure ?: RequestFailure.NoContent)
            is Result2.Success<*> -> Result2.Success(AuthenticatedContent(contentId, result.data))
            else -> Result2.Error(RequestFailure.NoContent)
        }
    }

    /** Loads its view model's page when attached. */
    class PageLoader {
        fun attach(model: HomeViewModel, showLoading: Boolean) {
            model.reload(showLoading)
        }
    }

    /** Builds the zone of the page from one zone of the content API. */
    abstract fun buildZoneModel(zone: EmacZoneModel): ZoneTeaserBuilder

    /** Whether the first zone may be shown as a top teaser. */
    open fun shouldShowTopTeaser(): Boolean = showTopTeaser

    /** The signed-in user's shorts, for a zone of the user's shorts. */
    abstract suspend fun handleSSOShorts(zoneTrackingData: ZoneTrackingData): Result2<RequestFailure, List<ProgramTeaser>>

    /** A (re)gained connection loads the page again. */
    override fun onConnectionChanged(isConnected: Boolean) {
        reload(false)
    }

    /**
     * Loads the page; with showLoading the screen shows its loading state until the zones are
     * there. A load still running is replaced.
     */
    fun reload(showLoading: Boolean) {
        needsReload = false
        mutableLoading.value = true
        if (showLoading) setLoadingState(true)
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = withContext(dispatcherProvider.ioDispatcher) { fetchStreamsForPage() }
            // A failure while building the zones ends in the generic error, like a failed request.
            try {
                when (result) {
                    is Result2.Success -> receiveRoot(result.data)
                    is Result2.Error -> {
                        mutableLoading.value = false
                        updateUiState(Failure(result.failure))
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.error(e, "Building the zones of page $emacPageCode failed")
                mutableLoading.value = false
                showError()
            }
        }
    }

    internal suspend fun onDataReceived(root: EmacRoot) {
        val container = emacZones(root)
        root.stats?.let { stats ->
            storeTrackingStats(stats)
            serverSideTrackingRepository.trackPageView(stats)
        }
        mutableLoading.value = false
        // A page without any zone is shown as "no content", and its zones are not published.
        if (container.zones.isEmpty()) {
            updateUiState(Failure(RequestFailure.NoContent))
        } else {
            setEmacZones(container)
        }
    }

    /** Publishes the zones of the loaded page (a screen may hold them back until it is ready). */
    open fun setEmacZones(emacZones: ZoneContainer) {
        mutableZones.value = emacZones
        updateUiState(ContentState)
    }

    open suspend fun buildEmacZones(root: EmacRoot): ZoneContainer {
        val zones = mutableListOf<Zone>()
        root.zones.forEachIndexed { index, zone ->
            val authenticatedContent = zone.authenticatedContent
            if (authenticatedContent == null) {
                buildZoneModel(zone).createZoneData(index)?.let { addZone(zones, it) }
            } else if (userStatusManager.isAuthenticated()) {
                // The user's zones are shown only to signed-in users. The user's shorts are
                // fetched here; the other user zones lead to their club screen.
                val contentId = AuthenticatedContentId.entries.firstOrNull { it.name == authenticatedContent.contentId }
                    ?: AuthenticatedContentId.UNKNOWN
                val rows: List<ProgramTeaser>? = if (contentId == AuthenticatedContentId.SHORTS_ZONE) {
                    when (val shorts = handleSSOShorts(ZoneTrackingData(index, zone.codeString, zone.displayOptions?.template, zone.title))) {
                        is Result2.Success -> shorts.data
                        is Result2.Error -> {
                            // The zone is left out of this build and the page reloads on the next
                            // start.
                            needsReload = true
                            null
                        }
                    }
                } else {
                    emptyList()
                }
                if (rows != null) {
                    buildZoneModel(zone)
                        .createZoneData(index, rows, authenticatedContent.displayOptions, contentId)
                        ?.let { addZone(zones, it) }
                }
            }
        }
        lastLoadTime = serverTimeProvider.currentMillis()
        return ZoneContainer(root.metadata?.title ?: "", zones)
    }

    /** Zones sharing a group name are shown as one zone whose grouped zones can be switched. */
    private fun addZone(zones: MutableList<Zone>, zone: Zone) {
        val groupName = zone.groupedZonesName
        if (groupName.isNullOrBlank()) {
            zones.add(zone)
            return
        }
        val groupIndex = zones.indexOfFirst { it.groupedZonesName == groupName }
        if (groupIndex < 0) {
            zones.add(Zone.withGroupedZones(zone, listOf(zone)))
        } else {
            val group = zones[groupIndex]
            zones[groupIndex] = Zone.withGroupedZones(group, group.groupedZones + zone)
        }
    }

    /** A deeplink date of the page (TV guide day): the page is requested for that date. */
    fun setRefreshDate(date: String) {
        pageTitle = date
    }

    /** A deeplink preview: the page is requested with these preview settings. */
    fun setContentData(previewData: PreviewData) {
        contentState = previewData
    }

    /**
     * Pull to refresh: the page shows its loading state (the refresh spinner) until the zones are
     * there again, whose content state ends it.
     */
    fun onRefreshChanged(enabled: Boolean) {
        if (enabled) reload(true)
    }

    /**
     * The screen is shown again: the page view is tracked, and the page reloads when a user zone
     * failed or the content is older than ten minutes.
     */
    fun onViewStarted() {
        stats?.let { serverSideTrackingRepository.trackPageView(it) }
        val age = serverTimeProvider.currentMillis() - lastLoadTime
        if (needsReload || age > 600_000L) reload(false)
    }

    override fun onCleared() {
        loadJob?.cancel()
        super.onCleared()
    }
}

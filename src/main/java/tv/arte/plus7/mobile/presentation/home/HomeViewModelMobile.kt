/*
 * Mobile home-screen view model that extends the shared HomeViewModel with per-zone slider paging,
 * teaser clip loading, avatar refresh and a shorts zone. Dagger injects the services, and the
 * Factory supplies the page code, title, top-teaser flag and preview data at runtime. On creation
 * it sets up the debug-menu data, starts a load and registers for user status changes. Each zone's
 * layout comes from buildZoneModel. Further slider pages go through a ZoneSliderPaginator, whose
 * pagingState is exposed as pagedZones.
 */
package tv.arte.plus7.mobile.presentation.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.ui.helpers.PagedSliderContainer
import app.auth.AuthManager
import app.settings2.BuildConfigValues
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import device.DeviceInfo
import app.di.InjectableApplication
import emac.EmacDataFacade
import app.ui.helpers.HomeViewModelParams
import kotlinx.coroutines.launch
import app.preview.PreviewData
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.data.domain.model.myarte.AvatarSizes
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.result.map
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import app.program.ProgramTeaser
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegateImpl
import tv.arte.plus7.core.ui.home.HomeViewModel
import tv.arte.plus7.core.ui.home.ZoneTeaserBuilder
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.pagination.ZoneSliderPaginator
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.GetMyShortsUseCase

/**
 * Most constructor arguments are only forwarded to HomeViewModel. paginator and myShortsUseCase
 * are kept as private fields, and playerRepository and buildConfigValues are used only while the
 * object is being built.
 */
class HomeViewModelMobile @AssistedInject constructor(
    context: InjectableApplication,
    deepLinkResolver: DeeplinkResolver,
    deviceInfo: DeviceInfo,
    dispatcherProvider: DispatcherProvider,
    emacRepository: EmacDataFacade,
    preferenceFactory: PreferenceFactory,
    repository: MyArteRepository,
    serverTimeProvider: ServerTimeProvider,
    videoBlocker: VideoBlocker,
    userStatusManager: AuthManager,
    @Assisted emacPageCode: String,
    @Assisted pageTitle: String,
    @Assisted showTopTeaser: Boolean,
    @Assisted previewData: PreviewData?,
    private val paginator: ZoneSliderPaginator,
    private val myShortsUseCase: GetMyShortsUseCase,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    playerRepository: PlayerRepository,
    buildConfigValues: BuildConfigValues
) : HomeViewModel(deepLinkResolver, deviceInfo, dispatcherProvider, emacRepository, preferenceFactory, repository, serverTimeProvider, videoBlocker, emacPageCode, pageTitle, showTopTeaser, previewData, userStatusManager, serverSideTrackingRepository) {

    /**
     * This is declared above the init block, so it already exists when init calls reload. It reads
     * language preferences from the same preferenceFactory that buildZoneModel uses.
     */
    val teaserState: ClipLoaderDelegate = ClipLoaderDelegateImpl(
        playerRepository = playerRepository,
        languagePreferences = preferenceFactory.languagePreferences
    )

    init {
        // The debug-menu data holds this view model and is enabled only when the debug preference
        // flag is set; it defaults to false when the flag is absent.
        devMenuFlowData = HomeViewModelParams(
            homeViewModel = this,
            enabled = preferenceFactory.debugPreferences.preferences.getBoolean("debug.REFRESH_EMAC_ACTIVITY_DATA", false),
            buildConfigValues = buildConfigValues
        )
        // The first load runs during construction, so observers can receive zones as soon as the
        // view model exists.
        reload(false)
        userStatusObserver = this
        // The manager gets this as its listener after the load has started; the false argument is
        // passed through unchanged.
        this.userStatusManager.addListener(this, false)
    }

    /** The zone pages the paginator loaded for this page's zones (a failed one: success false). */
    val pagedZones: LiveData<PagedSliderContainer>
        get() = paginator.pagingState

    /**
     * Dagger supplies every non-assisted dependency, so callers pass only these four page-specific
     * values.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            emacPageCode: String,
            pageTitle: String,
            showTopTeaser: Boolean,
            previewData: PreviewData?
        ): HomeViewModelMobile
    }

    /**
     * The load runs in viewModelScope and is cancelled when the view model is cleared. The result
     * is not read here.
     */
    fun refreshAvatar(preferredSize: AvatarSizes) {
        viewModelScope.launch {
            repository.loadAvatar(preferredSize)
        }
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        // The paginator's remembered zone id is cleared before the base class handles the
        // connection change.
        paginator.lastZoneId = null
        super.onConnectionChanged(isConnected)
    }

    /**
     * Zones are built compact when showTopTeaser is true, and descriptions are shown only on
     * tablets. The language is read again on each call.
     */
    override fun buildZoneModel(zone: EmacZoneModel): ZoneTeaserBuilder {
        return ZoneTeaserBuilder(
            zone = zone,
            compact = showTopTeaser,
            withDescription = deviceInfo.isTablet,
            videoBlocker = videoBlocker,
            language = preferenceFactory.languagePreferences.getLanguage()
        )
    }

    /**
     * This always returns true, whatever the showTopTeaser argument says; in this class that flag
     * only controls the compact layout.
     */
    override fun shouldShowTopTeaser() = true

    /**
     * Shorts are fetched with a null second argument and 0 as the third, and the result is mapped
     * down to its item list.
     */
    override suspend fun handleSSOShorts(zoneTrackingData: ZoneTrackingData): Result2<Failure, List<ProgramTeaser>> =
        myShortsUseCase.fetchShorts(zoneTrackingData, null, 0).map {
            it.items
        }

    fun paginateZoneSlider(
        nextPageUrl: String,
        zonePosition: Int,
        useSquareTeaser: Boolean,
        displayOptions: EmacDisplayOptions?,
        zoneTrackingData: ZoneTrackingData?,
        lastItemIndex: Int?
    ) {
        // Only zones without an authenticated content id are paginated here
        val hasUnknownContentId = zones.value?.zones?.get(zonePosition)?.authenticatedContentId ==
            AuthenticatedContentId.UNKNOWN

        // If zones.value or its zone list is null, the comparison is false and no page is
        // requested. Note that the check reads zones, while the paginator receives zonesData.
        if (hasUnknownContentId) {
            viewModelScope.launch {
                // The paginator treats nextPageUrl as its firstPageUrl and publishes the page it
                // loads through pagingState, which is what pagedZones observes.
                paginator.paginate(
                    zoneModels = zonesData.value?.zones,
                    firstPageUrl = nextPageUrl,
                    zonePosition = zonePosition,
                    squareTeaser = useSquareTeaser,
                    displayOptions = displayOptions,
                    zoneTrackingData = zoneTrackingData,
                    lastItemIndex = lastItemIndex
                )
            }
        }
    }
}

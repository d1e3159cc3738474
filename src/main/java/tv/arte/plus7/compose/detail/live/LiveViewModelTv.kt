/*
 * Builds the screen state for a TV live detail page. Each emission of refreshCounter rebuilds the
 * state by combining detail data, reminder and progress flows, and in each zone the teaser
 * reported as live is preselected. The first collection of uiState starts a loop that refreshes
 * every minute, and refreshJob keeps only one such loop running. Separately, init loads program
 * details whenever the current element is a program.
 */
package tv.arte.plus7.compose.detail.live

import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import reminder.ReminderState
import tv.arte.plus7.compose.detail.common.DetailViewModel
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.domain.geolocation.GeoLocationManager
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.core.preferences.PreferenceFactory
import uistate.UiState
import app.auth.AuthManager as UserStatusManager
import zone.toUiModel

class LiveViewModelTv @Inject constructor(
    deviceInfo: DeviceInfo,
    emacRepository: EmacRepository,
    preferenceFactory: PreferenceFactory,
    userStatusManager: UserStatusManager,
    videoBlocker: VideoBlocker,
    favouriteManager: FavouriteManager,
    dispatcherProvider: DispatcherProvider,
    val geoLocationManager: GeoLocationManager,
    playerRepository: PlayerRepository?,
    sstRepo: ServerSideTrackingRepository,
    videoPositionManager: VideoPositionManager
) : DetailViewModel(
    emacRepository = emacRepository,
    preferenceFactory = preferenceFactory,
    dp = dispatcherProvider,
    deviceInfo = deviceInfo,
    videoBlocker = videoBlocker,
    playerRepository = playerRepository,
    favouriteManager = favouriteManager,
    userStatusManager = userStatusManager,
    videoPositionManager = videoPositionManager,
    sstRepo = sstRepo
) {
    /**
     * Public UI state
     */
    val uiState = refreshCounter
        .flatMapLatest {
            // combine re-emits whenever any of the three flows emits, and flatMapLatest drops the
            // previous combination when refreshCounter emits again.
            combine(detailStateFlow(), reminderFlow, progressFlow) { state, reminder, progress ->
                withDetailData(state) { data ->
                    val allowed = isGeoAllowed(geoLocationManager, data.element.programId)
                    UiState.Loaded(
                        element = toProgramUiModel(data.element),
                        zones = data.zones.map { zone ->
                            // Index of the teaser to preselect, reported while the zone is mapped
                            var newSelectedIndex = 0
                            // The mapper calls this lambda for each teaser. If several teasers are
                            // live, whichever is reported last overwrites the index.
                            val uiModel = zone.toUiModel { index, teaser ->
                                toTeaserUiModel(teaser, zone, progress).also {
                                    if (it.isLive) newSelectedIndex = index
                                }
                            }

                            // Zero means either no live teaser or a live teaser at index 0, and
                            // both keep the model's own selectedIndex. For example, a live teaser
                            // at index 2 gives selectedIndex 2.
                            if (newSelectedIndex != 0) uiModel.copy(selectedIndex = newSelectedIndex) else uiModel
                        },
                        reminder = ReminderState(allowed, reminder)
                    )
                }
            }
        }
        .onStart { scheduleRefreshJob() }
        .flowOn(dispatcherProvider.io)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = UiState.Loading
        )

    /**
     * This is kept so that scheduleRefreshJob can cancel the previous loop before it starts a new
     * one.
     */
    private var refreshJob: Job? = null

    /**
     * With SharingStarted.Eagerly, the pipeline below runs for the lifetime of viewModelScope,
     * even when no UI is collecting.
     */
    init {
        // Loads the program details whenever the current element is a program
        emacElements.mapLatest { emac ->
            if (emac is EmacProgram) {
                // Program elements map to their id.
                emac.programId
            } else {
                // Non-program elements map to null, which the onEach below skips.
                null
            }
        }
            .onEach { programId ->
                if (programId != null) {
                    // Called again each time emacElements emits a program. mapLatest only cancels
                    // the id mapping, not this load.
                    loadProgramDetails(programId)
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    override val controlGroup: SSTControlGroup = SSTControlGroup.PROGRAM_ACTIONS

    override suspend fun loadEmacRoot(): Result2<ResultError, EmacRoot> {
        // Requests the root for the live page using the fixed key "LIVE".
        return emacRepository.getEmacRootForLive("LIVE")
    }

    /**
     * This is false when displayOptions is null, because null never equals SINGLE_PROGRAM_CONTENT.
     */
    override fun isSingleProgramZone(zone: EmacZoneModel) = zone.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_PROGRAM_CONTENT

    /**
     * Cancels any running refresh job and starts a new one that refreshes every minute
     */
    private fun scheduleRefreshJob() {
        // onStart runs on each new collection, for example after WhileSubscribed(5000) stopped and
        // restarted. Without this cancel, refresh loops would stack up.
        refreshJob?.cancel()
        // Start new job
        refreshJob = viewModelScope.launch(dp.default) {
            // The loop ends only when the job is cancelled, and delay is where that cancellation
            // takes effect.
            while (true) {
                delay(60_000L) // Refresh every minute
                // The first refresh comes 60 seconds after start, not immediately.
                refresh()
            }
        }
    }
}

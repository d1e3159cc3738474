/*
 * Drives the mobile details page's download features on top of BasePlayerViewModel. It chooses
 * where program metadata comes from, decides whether a program may be downloaded, starts downloads
 * and mirrors download progress into LiveData for the UI. The view model registers itself as a
 * download-status listener when it is built and unregisters in onCleared, and it filters each
 * callback by currentProgramId. Metadata is read first from the download manager's local copy, and
 * the network repository is used only when that lookup fails. Snack bars and the metadata-loaded
 * signal go out as one-off events, while download status and details state keep their last value.
 */
package tv.arte.plus7.mobile.presentation.playback

import app.playback.AgfTracker
import app.playback.EvdevioTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.settings2.BuildConfigValues
import device.DeviceInfo
import emac.EmacDataFacade
import com.renbelia.mobile.android.commonui.SingleLiveEvent as LiveEvent
import app.favourite.ErrorAvailableInOtherLanguage
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.emac.EmacRootResult
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.presentation.ArteProgram
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.core.ui.usecases.CheckAvailableLanguagesUsecase
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import tv.arte.plus7.mobile.service.player.PlayerRepositoryMobile
import stream.StreamVariant
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.playback.stream.StreamType

/**
 * Inherits playback, favourites and tracking from BasePlayerViewModel and passes most dependencies
 * straight through. It keeps the download manager, mobile player repository, Airship SDK, language
 * use case and build config for its own overrides.
 */
open class DetailsViewModelMobile(
    private val downloadManager: ArteVideoDownloadManager,
    private val playerRepositoryMobile: PlayerRepositoryMobile,
    private val airshipSDK: AirshipSDK,
    private val checkAvailableLanguagesUsecase: CheckAvailableLanguagesUsecase,
    agfAnalytics: AgfTracker,
    evdevioAnalytics: EvdevioTracker,
    emacRepository: EmacDataFacade,
    deviceInfo: DeviceInfo,
    deepLinkResolver: DeeplinkResolver,
    dispatcherProvider: DispatcherProvider,
    favouriteManager: FavouriteManager,
    myArteRepository: MyArteRepository,
    preferenceFactory: PreferenceFactory,
    serverTimeProvider: ServerTimeProvider,
    userStatusManager: AuthManager,
    videoBlocker: VideoBlocker,
    videoPositionManager: VideoPositionManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    private val buildConfigValues: BuildConfigValues
) : BasePlayerViewModel(
    agfAnalytics,
    evdevioAnalytics,
    emacRepository,
    deepLinkResolver,
    deviceInfo,
    dispatcherProvider,
    favouriteManager,
    myArteRepository,
    preferenceFactory,
    playerRepositoryMobile,
    serverTimeProvider,
    userStatusManager,
    videoBlocker,
    videoPositionManager,
    serverSideTrackingRepository,
    airshipSDK,
    buildConfigValues
), ArteVideoDownloadManager.DownloadStatusListener {

    /**
     * Holds the latest download status and progress for the shown program. Each status change
     * resets progress to 0, and percentage callbacks only update a value that already exists.
     */
    private val _downloadStatusData = MutableLiveData<DetailsDownloadData>()
    val downloadStatus: LiveData<DetailsDownloadData>
        get() = _downloadStatusData
    /**
     * Holds the outcome of a download button press or a failed start: Success carries the resolved
     * status, Error carries the title and audio label.
     */
    private val _detailsState = MutableLiveData<DownloadState>()
    val details: LiveData<DownloadState>
        get() = _detailsState
    /**
     * Snack-bar requests are sent as one-off events rather than kept state.
     */
    private val _snackBarEvent = LiveEvent<SnackBarType>()
    val snackBar: LiveData<SnackBarType>
        get() = _snackBarEvent
    /**
     * Set to true on the main dispatcher by one branch of the outdated-metadata handling in
     * loadEmacData.
     */
    private val _emacLoadedEvent = LiveEvent<Boolean>()
    val emacLoaded: LiveData<Boolean>
        get() = _emacLoadedEvent

    /**
     * Paired with the removal in onCleared; without that removal the manager would keep calling a
     * cleared view model.
     */
    init {
        downloadManager.listeners.add(this)
    }

    /**
     * When downloads are disabled or this is clip playback, all lookups are skipped and an empty
     * root is returned, so clips never touch the download store.
     */
    override suspend fun loadEmacData(programId: String): Result2<Failure, EmacRoot> {
        if (isDownloadsDisabled() || playerType == PlayerType.CLIP) {
            return Result2.Success(EmacRoot.emptyEmacRoot())
        }
        return try {
            // The local copy wins. On success, availability is re-checked against the network
            // using its availability-until flag before the copy is returned.
            val emacRootResult = downloadManager.getEmacRoot(programId)
            if (emacRootResult is EmacRootResult.Success) {
                downloadManager.checkNetworkAndUpdateAvailability(
                    programId,
                    emacRootResult.hasAvailabilityUntil
                )
                AppLogger.logger.info("loadProgramData: loaded from DB")
                Result2.Success(emacRootResult.emacRoot)
            } else {
                // Any result that is not Success is cast to Failure. A cast that fails throws, and
                // the catch below turns that into an error result.
                val emacRootResultFailure = emacRootResult as EmacRootResult.Failure
                // Falls back to the network repository, and this result is returned as-is, success
                // or error.
                val emacRoot = emacRepository.fetchPrograms(programId)
                if (emacRootResultFailure.emacRootOutdated) {
                    // This runs only when the stored copy was outdated. One branch of the fetch
                    // result launches, without waiting, an update of the stored metadata using the
                    // language preference's id. The other branch posts emacLoaded on the main
                    // dispatcher. Either way the fetched result is returned.
                    emacRoot.foldSuspend({
                        viewModelScope.launch {
                            downloadManager.updateEmacToNewVersion(
                                programId,
                                preferenceFactory.languagePreferences
                                    .getLanguage().languageId.toString(), it
                            )
                        }
                    }, {
                        withContext(dispatcherProvider.getMainDispatcher()) {
                            _emacLoadedEvent.value = true
                        }
                    })
                }
                emacRoot
            }
        } catch (ex: Exception) {
            Result2.Error(Failure.FeatureError(ex))
        }
    }

    /**
     * Before the generic error handling runs, asks whether the program exists in another language.
     * If it does, an ErrorAvailableInOtherLanguage event carries the use case's data and the
     * original failure; otherwise the base class handles the failure.
     */
    override suspend fun handleEmacFailure(failure: Failure, programId: String) {
        when (
            val result = checkAvailableLanguagesUsecase.execute(
                CheckAvailableLanguagesUsecase.TYPE.PROGRAM,
                programId,
                failure
            )
        ) {
            is Result2.Success -> {
                postEvent(
                    ErrorAvailableInOtherLanguage(
                        result.data,
                        failure
                    )
                )
            }

            is Result2.Error -> {
                super.handleEmacFailure(failure, programId)
            }
        }
    }

    /**
     * Reads the low-data flag, defaulting to false, from the ARTE preferences. When the flag is
     * set a LOW_DATA snack bar is requested; otherwise nothing is emitted.
     */
    override fun checkLowDataStatus() {
        if (preferenceFactory.tvPreferences.artePreferences.getBoolean(
                "video.LOWDATA_STATUS",
                false
            )
        ) {
            _snackBarEvent.value = SnackBarType.LOW_DATA
        }
    }

    /**
     * Emits the snack bar matching the current favourite state, or null when no favourite state is
     * known yet.
     */
    override fun refreshSnackBar() {
        _snackBarEvent.value = favouriteStatusFlow.value?.let {
            it.fromFavouriteState()
        }
    }

    override fun onDownloadStatusChanged(
        programId: String,
        arteVideoDownloadStatus: ArteVideoDownloadStatus
    ) {
        // Status callbacks for other programs are ignored. Whether or not a value existed, the new
        // status replaces it with progress 0.
        if (programId != currentProgramId) return
        val value = _downloadStatusData.value
        if (value != null) {
            _downloadStatusData.value = DetailsDownloadData(
                arteVideoDownloadStatus,
                0.0f
            )
        } else {
            _downloadStatusData.value = DetailsDownloadData(
                arteVideoDownloadStatus,
                0.0f
            )
        }
        // Only the start of a download raises a snack bar; other status changes update the data
        // silently.
        if (arteVideoDownloadStatus == ArteVideoDownloadStatus.DOWNLOAD_STARTED) {
            _snackBarEvent.value = SnackBarType.DOWNLOAD_STARTED
        }
    }

    override fun onDownloadPercentageChanged(programId: String, percentage: Float) {
        // Progress is applied only once a status exists, so percentages that arrive before the
        // first status callback or getDownloadStatus result are dropped.
        if (programId != currentProgramId) return
        _downloadStatusData.value?.copy(progress = percentage)?.let {
            _downloadStatusData.value = it
        }
    }

    fun onDownloadReset() {
    }

    /**
     * Compares the rights end stored with a downloaded video against a freshly fetched config and
     * updates the download record to match. Nothing happens when the fetch fails, when the
     * duration or either rights end is missing, or when both ends are equal.
     */
    override suspend fun updateLocalVideoConfig(result: PlayerVideoResult) {
        val duration = result.configAttributes().metadata.duration.seconds
        val localRightsEnd = result.configAttributes().rights?.videoRightsEndLong
        val response = playerRepositoryMobile.getVideoAndPlaylistConfig(
            currentRequest().requestParam,
            result.programId,
            null,
            result.programId,
            true
        )
        if (response is Result2.Success) {
            val configRights = response.data.playerConfig.attributes.rights
            val freshRightsEnd = configRights?.videoRightsEndLong
            if (freshRightsEnd != null &&
                duration != null &&
                localRightsEnd != null &&
                freshRightsEnd != localRightsEnd
            ) {
                // The fresh end must still leave room to watch: now plus the duration must fall
                // before it. With now at 1,000,000 ms and a duration of 600 s the sum is
                // 1,600,000, so an end of 2,000,000 qualifies and 1,500,000 does not. A fresh end
                // of 0 never qualifies.
                if (freshRightsEnd != 0L &&
                    serverTimeProvider.currentDate().toMilliseconds() +
                    TimeUnit.SECONDS.toMillis(duration.toLong()) < freshRightsEnd
                ) {
                    // If the rights were shortened and offline availability runs past the new end,
                    // the config is stored but availability is left unchanged. In every other
                    // qualifying case availability is updated as well.
                    if (freshRightsEnd < localRightsEnd &&
                        result.offlineAvailabilityUntil > freshRightsEnd
                    ) {
                        downloadManager.updateVideoConfigRecord(
                            result.programId,
                            response.data.playerConfig,
                            shouldUpdateAvailability = false
                        )
                    } else {
                        downloadManager.updateVideoConfigRecord(
                            result.programId,
                            response.data.playerConfig,
                            shouldUpdateAvailability = true
                        )
                    }
                } else {
                    // When too little time is left, or the end is 0, the config is stored without
                    // changing availability and the program is invalidated.
                    downloadManager.updateVideoConfigRecord(
                        result.programId,
                        response.data.playerConfig,
                        shouldUpdateAvailability = false
                    )
                    downloadManager.invalidateProgram(
                        result.programId,
                        true
                    )
                }
            }
        }
    }

    /** The position in the program's playlist to start at; -1 when none was asked for. */
    var startPosition = -1

    /** Loads [programId] for the details page, with the config URL the link carried, if any. */
    fun loadDetails(programId: String, playerType: PlayerType, position: Int, configUrl: String?) {
        startPosition = position
        this.configUrl = configUrl
        load(programId, playerType)
    }

    /**
     * Does nothing when no program is loaded. The stored status is read on the IO dispatcher, and
     * the rest runs in viewModelScope, which sets the LiveData directly.
     */
    fun onDownloadClicked() {
        programContentData.value?.arteProgram?.let { program ->
            viewModelScope.launch {
                try {
                    val status = withContext(dispatcherProvider.getIoDispatcher()) {
                        downloadManager.getDownloadStatus(program.programId)
                    }
                    // True when the rights end lies beyond now plus the program duration; a
                    // 30-minute program, for example, needs more than 1,800,000 ms left before the
                    // end.
                    val isPartialDownloadAvailable =
                        program.getVideoRightsEndLong() > serverTimeProvider.currentMillis() +
                            TimeUnit.SECONDS.toMillis(program.durationInSeconds.toLong())

                    // Only a download that does not exist yet is checked against
                    // canDownloadProgram. A refusal becomes CANNOT_BE_DOWNLOADED with a
                    // DOWNLOAD_FORBIDDEN snack bar, while an allowed program is tracked through
                    // Airship and server-side tracking and keeps its status.
                    val newStatus = if (status == ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT) {
                        if (!canDownloadProgram(program)) {
                            ArteVideoDownloadStatus.CANNOT_BE_DOWNLOADED.also {
                                _snackBarEvent.value = SnackBarType.DOWNLOAD_FORBIDDEN
                            }
                        } else {
                            airshipSDK.trackDownload(program.programId)
                            trackButtonClick(SSTButtonControlEvent.DOWNLOAD)
                            status
                        }
                    } else {
                        // An existing completed download only tracks a remove click; every other
                        // existing status passes through unchanged.
                        if (status == ArteVideoDownloadStatus.DOWNLOAD_COMPLETED) {
                            trackButtonClick(SSTButtonControlEvent.REMOVE_DOWNLOAD)
                        }
                        status
                    }
                    // A missing programId is sent as an empty string.
                    _detailsState.value = DownloadState.Success(
                        program.programId ?: "",
                        newStatus,
                        program.title,
                        isPartialDownloadAvailable
                    )
                } catch (e: Exception) {
                    // Any failure, including one from the status lookup, yields an Error with the
                    // title and an empty quality.
                    AppLogger.logger.error(e, "Download failed with an exception")
                    _detailsState.value = DownloadState.Error(program.title ?: "", "")
                }
            }
        }
    }

    /**
     * The config stream the player was given (streamUrl) as a download variant: HLS counts as
     * AUTO, otherwise SQ is HD, MQ is SD and any other quality MD. Null while no stream is chosen.
     */
    fun playingStream(): StreamVariant? {
        // The stream is found by an exact URL match; no match, or no result loaded, returns null.
        val stream = playerVideoResult?.configAttributes()?.streams?.firstOrNull { it.url == streamUrl } ?: return null
        // Quality names match case-insensitively. An unknown or missing quality falls back to XQ,
        // which maps to MD unless the protocol is HLS.
        val quality = RequestParamValues.VideoQuality.values().firstOrNull { it.name.equals(stream.quality, true) }
            ?: RequestParamValues.VideoQuality.XQ
        val type = when {
            "HLS".equals(stream.protocol, true) -> StreamType.AUTO
            quality == RequestParamValues.VideoQuality.SQ -> StreamType.HD
            quality == RequestParamValues.VideoQuality.MQ -> StreamType.SD
            else -> StreamType.MD
        }
        return StreamVariant(stream.url, stream.audioLabel, stream.audioShortLabel, type, stream.slot, quality, "", stream.qualityLabel, null, true)
    }

    /**
     * Starts a download only when a variant is given, the config has a non-blank title and
     * providerId, and both the metadata root and the playlist are loaded. If anything is missing,
     * a details error with the variant's audio label is published instead.
     */
    fun startDownload(variant: StreamVariant?) {
        val emacRoot = emacRoot
        val playerVideoResult = playerVideoResult
        val playerConfig = playerVideoResult?.playerConfig
        val playerPlaylist = playerVideoResult?.playerPlaylist
        if (variant != null && playerConfig != null && playerConfig.attributes.metadata.title.isNotBlank() && playerConfig.attributes.metadata.providerId.isNotBlank() && emacRoot != null && playerPlaylist != null) {
            // The config's providerId serves as the program id for the download.
            val programId = playerConfig.attributes.metadata.providerId
            val programName = playerConfig.attributes.metadata.title
            downloadManager.startDownloadingProgram(
                programId,
                programName,
                variant,
                emacRoot,
                playerConfig,
                playerPlaylist,
                object : ArteVideoDownloadManager.ResultCallback {
                    // The callback sets the visible status: a refused add publishes an error and
                    // resets to DOWNLOAD_NOT_EXISTENT, while an accepted add shows
                    // DOWNLOAD_QUEUED, both with progress 0.
                    override fun onResult(addedSuccessfully: Boolean) {
                        if (!addedSuccessfully) {
                            publishDetailsError(variant.audioLabel)
                            _downloadStatusData.value =
                                DetailsDownloadData(
                                    ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT,
                                    0f
                                )
                        } else {
                            _downloadStatusData.value =
                                DetailsDownloadData(ArteVideoDownloadStatus.DOWNLOAD_QUEUED, 0f)
                        }
                    }
                })
        } else {
            publishDetailsError(variant?.audioLabel)
        }
    }

    fun publishDetailsError(audioLabel: String?) {
        // The title comes from the loaded program and falls back to empty; a null audio label
        // becomes an empty quality.
        val mediaTitle = programContentData.value?.arteProgram?.title ?: ""
        val quality = audioLabel ?: ""
        _detailsState.value = DownloadState.Error(mediaTitle, quality)
    }

    override fun onCleared() {
        // Unregisters before the base cleanup, so no status callback reaches the view model after
        // it is cleared.
        downloadManager.listeners.remove(this)
        super.onCleared()
    }

    override fun canDownloadProgram(program: ArteProgram): Boolean {
        // Allow download if build is Debug AND Debuging mode USE_MAKE_ALL_VIDEOS_DOWNLOADABLE is ON
        if (buildConfigValues.isDebugBuild() &&
            preferenceFactory.debugPreferences.preferences.getBoolean(
                "debug.USE_MAKE_ALL_VIDEOS_DOWNLOADABLE",
                false
            )
        ) {
            return true
        }

        // Beyond the debug switch, this requires a downloadable VOD program with a positive rights
        // begin and end; anything else is refused.
        val now = serverTimeProvider.currentDate().toMilliseconds()
        return if (program.isDownloadable &&
            program.isVODType() &&
            program.getVideoRightsBeginLong() > 0 &&
            program.getVideoRightsEndLong() > 0
        ) {
            // The zone is upper-cased with an English locale so the name lookup does not depend on
            // the device locale. An unknown or missing zone counts as ALL.
            val geoblockingZone = program.geoblockingZone?.uppercase(Locale.ENGLISH)
            val videoZone =
                VideoBlocker.VideoZone.values()
                    .find { it.name == geoblockingZone }
                    ?: VideoBlocker.VideoZone.ALL
            val zoneState = videoBlocker.zoneState.value
            // The zone is allowed when it is ALL, when no zone state has been loaded yet, or when
            // the loaded state lists it.
            val isZoneAllowed =
                videoZone == VideoBlocker.VideoZone.ALL ||
                    zoneState == null ||
                    zoneState.zones.contains(videoZone.name)

            // Also requires one of three kinds, and now must sit inside the rights window with the
            // whole duration fitting before the end. With rights from 0 to 10,000,000 ms, now at
            // 5,000,000 and a duration of 3600 s, the sum is 8,600,000, which is below 10,000,000,
            // so the download is allowed.
            isZoneAllowed && (
                program.kindString == EmacKindUtils.Kind.SHOW.value ||
                    program.kindString == EmacKindUtils.Kind.BONUS.value ||
                    program.kindString == EmacKindUtils.Kind.MANUAL_CLIP.value
                ) &&
                now > program.getVideoRightsBeginLong() && now + TimeUnit.SECONDS.toMillis(program.durationInSeconds.toLong()) < program.getVideoRightsEndLong()
        } else {
            false
        }
    }

    /**
     * Makes the same decision as onDownloadClicked but without tracking or snack bars, and writes
     * the result straight to downloadStatus with progress 0. Any exception shows
     * CANNOT_BE_DOWNLOADED.
     */
    override fun getDownloadStatus(program: EmacProgram) {
        viewModelScope.launch {
            try {
                val status = downloadManager.getDownloadStatus(program.programId)
                val newStatus = if (status == ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT) {
                    if (!canDownloadProgram(program)) {
                        ArteVideoDownloadStatus.CANNOT_BE_DOWNLOADED
                    } else {
                        status
                    }
                } else {
                    status
                }
                _downloadStatusData.value = DetailsDownloadData(newStatus, 0f)
            } catch (e: Exception) {
                _downloadStatusData.value =
                    DetailsDownloadData(ArteVideoDownloadStatus.CANNOT_BE_DOWNLOADED, 0f)
            }
        }
    }
}

/*
 * Runs the TV player screen on top of the shared player presenter. It picks a playback mode
 * (normal, trailer, live, illico or playlist), loads the video config and root data in parallel on
 * the IO dispatcher, and sends program details, favourite status and the playlist zone to the view
 * on the main thread. Entry points such as playProgram, loadProgram, playLive and
 * onPlaylistItemSelected set currentProgramId and the mode flags, call reset, then call
 * reloadCurrentData. reloadCurrentData goes to loadExtraData when a playlist is held and to
 * loadPlayerData otherwise. In live and illico modes a polling loop reloads config or root data
 * when the playing program and the shown program drift apart, and onError reports only the first
 * failure until the next reset.
 */
package tv.arte.plus7.leanback.presentation.player

import android.os.Build
import baseview.PlayerBaseView
import datasource.DataResult
import datasource.Failure
import fr.evdevio.mesure.library.android.EstatStreamingTagger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import playbackinfo.PlaybackSession
import playerview.PlayerContainerViewTv
import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.api.emac.EmacV3ZoneTheme
import tv.arte.plus7.api.player.ConfigAttributes
import tv.arte.plus7.api.player.PlayerVideoResult
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.presentation.arteclub.FavouriteStatus
import tv.arte.plus7.presentation.playback.PlaybackMode
import tv.arte.plus7.presentation.playback.PlayerContainerPresenter
import tv.arte.plus7.service.FavouriteManager
import tv.arte.plus7.viewmodel.EmacZone
import tv.arte.plus7.viewmodel.ExtraTheme

/**
 * All constructor values go straight to the shared presenter. The favourite listener keeps the
 * favourite badge in step with currentProgramId.
 */
class PlayerContainerPresenterTv(
    dataReal: Boolean,
    arteTvBaseUrl: String,
    loginEnabled: Boolean,
    arteClubEnabled: Boolean,
    myArteEnabled: Boolean,
    wildcardStarEnabled: Boolean,
    randomUserStatusEnabled: Boolean,
    videoPlayRuleEnabled: Boolean,
    streamingTagger: EstatStreamingTagger.c_2,
    appId: Int,
    appName: String
) : PlayerContainerPresenter<PlayerContainerViewTv>(
    dataReal,
    arteTvBaseUrl,
    loginEnabled,
    arteClubEnabled,
    myArteEnabled,
    wildcardStarEnabled,
    randomUserStatusEnabled,
    videoPlayRuleEnabled,
    streamingTagger,
    appId,
    appName
),
    FavouriteManager.FavouriteListener {

    /**
     * Must be assigned before updateFavouriteStatus runs for a logged-in user with a kind that can
     * be favoured, or reading it throws.
     */
    lateinit var favouriteManager: FavouriteManager

    /**
     * Program shown in the details panel. A root's program-content zone sets it, the live loop
     * compares it with the playing session, and reset clears it.
     */
    var currentProgram: ArteProgram? = null
    var deviceName: String? = null

    /**
     * Latch that lets onError forward only the first failure of a load. reset clears it so the
     * next load can report again.
     */
    var failureReported = false
    /**
     * Delayed job from onNewPlaybackInformation. reset cancels it.
     */
    var liveJob: Job? = null

    var zone: EmacZone? = null
    var zoneListOld: MutableList<EmacZone> = mutableListOf()
    /**
     * An empty list marks the first playlist request, which is the only time the extra theme is
     * resolved. reuseExtraEmacResult searches it for the playlist zone.
     */
    var zones: MutableList<EmacZone> = ArrayList()

    /**
     * Makes handleEmacRootResult calls take turns, so two root results arriving together update
     * currentProgram and the playlist one after the other.
     */
    val mutex = Mutex()

    /**
     * Nothing loads when getProgramId yields null. Passing false to loadProgram puts the presenter
     * in illico mode, and isEnd is not used here.
     */
    override fun onLiveIllicoVideoSelected(video: PlayerContainerPresenter.LiveIllicoVideo, isEnd: Boolean) {
        getProgramId(video)?.let { loadProgram(it, false) }
    }

    /**
     * Does nothing until some root has set currentProgram.
     */
    override fun showLiveProgramDetails() {
        val program = currentProgram
        if (program != null) {
            view.showProgramDetails(program)
        }
    }

    /**
     * Picking the program already loaded only resumes it. Otherwise isRestart is stored as
     * isTrailer, so a restart request goes down the trailer-config path in
     * loadVideoConfigAndPlaylist.
     */
    override fun playProgram(programId: String, isRestart: Boolean) {
        if (currentProgramId == programId) {
            view.hideOverlays()
            view.resumePlayback()
        } else {
            currentProgramId = programId
            isTrailer = isRestart
            // Leaving live or illico mode also resets the player, so the stream from the previous
            // mode is not kept.
            if (playbackMode != PlaybackMode.NORMAL) {
                isLivePlayback = false
                isIllicoPlayback = false
                playbackMode = PlaybackMode.NORMAL
                view.resetPlayer()
            }
            view.setSlidersVisible(false)
            // Resetting before the reload clears the previous currentProgram and the failure
            // latch, so they cannot carry into the new load.
            reset(false)
            reloadCurrentData()
        }
    }

    override fun playLive() {
        // The id "LIVE" is the key that loadVideoConfigAndPlaylist checks to use the live root
        // code instead of a program id.
        loadProgram("LIVE", true)
    }

    override fun onPlaybackStarted() {
        (view as PlayerBaseView).hideLoading()
        val program = currentProgram
        // Highlights only when the shown program is the one playing. For example, currentProgram
        // "A" with currentProgramId "B" leaves the highlight unchanged.
        if (program != null && program.programId == currentProgramId) {
            view.highlightCurrentProgram()
        }
    }

    override fun loadPlayerData(isLive: Boolean) {
        // The shared path is used only for a non-live request once program details exist. Live
        // requests and a program's first load go through loadVideoConfigAndPlaylist, which also
        // fetches root data.
        if (!isLive && currentProgram != null) {
            super.loadPlayerData(isLive)
        } else {
            loadVideoConfigAndPlaylist()
        }
    }

    private fun loadVideoConfigAndPlaylist() {
        // Any exception thrown inside the first block lands in the second block, which reports one
        // exceptional failure.
        coroutineDelegate.launchWithErrorHandling({
            // With no currentProgramId set, nothing loads.
            currentProgramId?.let { programId ->
                if (isTrailer) {
                    // Trailer path: it fetches only the trailer config, with no root data and no
                    // playlist, and sets playerVideoResult on success.
                    val trailerResult = withContext(Dispatchers.IO) { loadTrailerConfig(programId) }
                    trailerResult.handle({ playerVideoResult = it as PlayerVideoResult }, { onError(it) })
                    withContext(Dispatchers.Main) { view.hideOverlays() }
                    return@let
                }
                // Normal mode fetches the config and the program root in parallel, and both must
                // succeed.
                if (!isLiveOrIllicoMode() && !isPlaylistMode()) {
                    val deferredResultList = listOf(
                        async(Dispatchers.IO) { loadVideoConfig(programId) },
                        async(Dispatchers.IO) { emacRepository.getProgramRoot(programId) }
                    )
                    val resultList = deferredResultList.awaitAll()
                    // awaitAll yields a list of mixed types, so each entry is cast back by
                    // position.
                    val videoConfigResult = resultList.getOrNull(0) as? DataResult<*>
                    val emacResult = resultList.getOrNull(1) as? DataResult<*>
                    // Errors are checked in order: a config error wins over a root error. GENERIC
                    // covers a result that is neither Success nor Error.
                    if (videoConfigResult !is DataResult.Success || emacResult !is DataResult.Success) {
                        when {
                            videoConfigResult is DataResult.Error -> onError(videoConfigResult.failure as Failure)
                            emacResult is DataResult.Error -> onError(emacResult.failure as Failure)
                            else -> onError(Failure.GENERIC)
                        }
                        return@let
                    }
                    handleVideoConfigResult(videoConfigResult.data as PlayerVideoResult)
                    handleEmacRootResult(emacResult.data as EmacV3Root)
                    return@let
                }

                // Code of the extra playlist, only resolved for the first playlist request
                var extraCode: String? = null
                // The extra theme is resolved only while no zones exist, so later requests in the
                // same playlist keep a null extraCode.
                if (zones.isEmpty()) {
                    val theme = extraTheme?.let {
                        try {
                            // valueOf throws for unknown names. Mapping that to null makes an
                            // unknown theme behave like no theme.
                            ExtraTheme.valueOf(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    if (theme == ExtraTheme.EXTRA_LIVE) {
                        // Clearing extraTheme stops the live switch from firing again. loadProgram
                        // acts only when currentProgramId is not already "LIVE".
                        extraTheme = null
                        playbackMode = PlaybackMode.LIVE
                        loadProgram("LIVE", true)
                        return@let
                    }
                    extraCode = theme?.code
                }
                val isLive = programId == "LIVE"
                var liveEmacCode: String? = null
                var loadLiveRoot = false
                // Live uses the live root code in the program-root request. Illico instead adds a
                // separate live-root request.
                if (isLive) {
                    liveEmacCode = liveSettings.liveEmacCode
                } else if (isIllicoMode()) {
                    loadLiveRoot = true
                }
                // Config, program root and play-next root run in parallel. The illico live root is
                // added as a fourth entry, so index 3 exists only in that case.
                val deferredList = mutableListOf(
                    async(Dispatchers.IO) { loadVideoConfig(programId, extraCode) },
                    async(Dispatchers.IO) { emacRepository.getProgramRoot(programId, extraCode, liveEmacCode) },
                    async(Dispatchers.IO) { emacRepository.getPlayNextRoot() }
                )
                if (loadLiveRoot) {
                    deferredList.add(async(Dispatchers.IO) { emacRepository.getLiveRoot(liveEmacCode) })
                }
                val resultList = deferredList.awaitAll()
                val videoConfigResult = resultList.getOrNull(0) as? DataResult<*>
                val emacResult = resultList.getOrNull(1) as? DataResult<*>
                val playNextResult = resultList.getOrNull(2) as? DataResult<*>
                val liveRootResult = if (loadLiveRoot) resultList.getOrNull(3) as? DataResult<*> else null
                if (videoConfigResult !is DataResult.Success || emacResult !is DataResult.Success ||
                    playNextResult !is DataResult.Success
                ) {
                    // Same precedence as the normal path: config, then program root, then
                    // play-next, then GENERIC.
                    when {
                        videoConfigResult is DataResult.Error -> onError(videoConfigResult.failure as Failure)
                        emacResult is DataResult.Error -> onError(emacResult.failure as Failure)
                        playNextResult is DataResult.Error -> onError(playNextResult.failure as Failure)
                        else -> onError(Failure.GENERIC)
                    }
                    return@let
                }
                // In illico mode the live root is required. A missing or failed live root stops
                // the load after the three other results have been checked.
                if (loadLiveRoot && (liveRootResult == null || liveRootResult is DataResult.Error)) {
                    onError(Failure.Exceptional(Exception("Error retrieving live root data.")))
                    return@let
                }
                handleVideoConfigResult(videoConfigResult.data as PlayerVideoResult)
                if (isPlaylistMode()) {
                    if (!extraCode.isNullOrEmpty()) {
                        // currentProgramId switches from the requested id to the provider id from
                        // the config metadata. Later teaser marking, highlighting and favourite
                        // updates then match the real program.
                        currentProgramId = (videoConfigResult.data as PlayerVideoResult).playerConfig
                            .attributes.metadata.providerId
                        val emacMergeResult = withContext(Dispatchers.IO) {
                            emacRepository.mergeRoots(emacResult.data as EmacV3Root, liveEmacCode)
                        }
                        playbackInformation?.let {
                            view.updatePlaybackInformation(it.title, it.subtitle)
                        }
                        // If the merge fails, the unmerged root is applied instead. A merge result
                        // that is neither Success nor Error applies no root.
                        if (emacMergeResult is DataResult.Success) {
                            handleEmacRootResult(emacMergeResult.data as EmacV3Root)
                        } else if (emacMergeResult is DataResult.Error) {
                            handleEmacRootResult(emacResult.data as EmacV3Root)
                        }
                    } else {
                        handleEmacRootResult(emacResult.data as EmacV3Root)
                    }
                } else {
                    // Outside playlist mode the playlist comes from the play-next root. In live
                    // mode the program root is handled as a live root.
                    handlePlaylistRoot(playNextResult.data as EmacV3Root, false)
                    if (isLive) {
                        handleLiveRoot(emacResult.data as EmacV3Root, false)
                    } else {
                        handleEmacRootResult(emacResult.data as EmacV3Root)
                    }
                }
                // The illico live root is handled last, so its program can replace the
                // currentProgram set by the program root.
                if (liveRootResult is DataResult.Success) {
                    handleLiveRoot(liveRootResult.data as EmacV3Root, false)
                }
            }
        }, {
            onError(Failure.Exceptional(Exception("Error retrieving videoConfig data, emac data")))
        })
    }

    override fun retry() {
        reloadCurrentData()
    }

    override fun reset(isLive: Boolean) {
        if (isLive) {
            // Copying the last result's playlist into playerPlaylist before the shared reset keeps
            // it for loadExtraData. onPlaylistItemSelected relies on this when it calls
            // reset(true).
            val videoResult = playerVideoResult
            this.playerPlaylist = videoResult?.playerPlaylist
        }
        super.reset(isLive)
        zoneListOld.clear()
        failureReported = false
        currentProgram = null
        // Cancelling here stops a pending persist call from firing for the previous program.
        liveJob?.cancel()
    }

    private fun logLiveJob(message: String) {
        // Formats the message into the "LiveJob %s" pattern.
        bi.a_2.a.a("LiveJob %s", message)
    }

    override fun onLiveProgramLoaded(program: ArteProgram, isRestart: Boolean) {
        // Sliders reload only on a restart in illico mode when the program id changes. For
        // example, "A" followed by "A" reloads nothing, while "A" followed by "B" reloads.
        val reloadSliders = isRestart && isIllicoMode() && liveProgram?.programId != program.programId
        liveProgram = program
        if (reloadSliders) {
            // The empty error block drops slider failures.
            coroutineDelegate.launchWithErrorHandling({
                showIllicoConcertSliders()
            }, { })
        }
    }

    override fun onNewPlaybackInformation(information: PlaybackSession.Information) {
        super.onNewPlaybackInformation(information)
        if (isLiveMode()) {
            // Runs only in live mode. Because reset cancels liveJob, switching programs
            // within the 10-second delay skips the call.
            liveJob = coroutineDelegate.launch { persistVideoOnStart(playbackSession?.stream?.url) }
        }
    }

    private suspend fun persistVideoOnStart(url: String?) {
        // Waits 10000 ms, then passes the stream URL to playLiveChannelUrl with false and 0.
        delay(10000L)
        playLiveChannelUrl(url, false, 0)
    }

    override fun shouldAutoPlay(): Boolean {
        // && binds tighter than ||. Live mode or forcePlayback therefore autoplays whatever the
        // setting, and otherwise both the setting and a session are needed.
        return appSettings.playback.isAutoPlayEnabled && playbackSession != null || isLiveMode() || forcePlayback
    }

    override fun onFavouriteChanged(programId: String, isFavourite: Boolean) {
        // Changes to other programs are ignored.
        if (currentProgramId == programId) {
            if (isFavourite) {
                view.showFavouriteStatus(FavouriteStatus.FAVOURED)
            } else {
                view.showFavouriteStatus(FavouriteStatus.NOT_FAVOURED)
            }
        }
    }

    override fun startLiveJob() {
        if (isLiveOrIllicoMode()) {
            val job = liveStatusJob
            // A new loop starts only when none exists or the previous one has finished, so only
            // one status loop runs at a time.
            if (job == null || !job.isActive) {
                liveStatusJob = coroutineDelegate.launch {
                    // The loop ends when the mode leaves live and illico or when the job is
                    // cancelled.
                    while (isLiveOrIllicoMode() && isActive) {
                        val calculation = coroutineDelegate.compute { calculateLiveState() }
                        // A state other than Running goes straight to the next calculation without
                        // delay.
                        if (calculation !is PlayerContainerPresenter.LiveState.Running) {
                            continue
                        }
                        if (isLiveMode()) {
                            if (calculation.timeLeft > 0L) {
                                val program = liveProgram
                                if (program != null) {
                                    // The session check comes before the root check. A stale
                                    // config is fixed first, and the root is compared only once
                                    // session and live program agree.
                                    if (program.programId != playbackSession?.programId && playbackSession != null) {
                                        logLiveJob("The player config doesn't match and should be again requested. Checking again in 60 seconds")
                                        if (isLiveMode()) {
                                            // The super call skips this class's override, so only
                                            // the config is reloaded, without root or playlist
                                            // requests.
                                            super@PlayerContainerPresenterTv.loadPlayerData(false)
                                        }
                                        delay(60000L)
                                    } else if (program.programId != currentProgram?.programId) {
                                        logLiveJob("The Emac Live id doesn't match the current live programId. Requesting Emac and checking again in 60 seconds.")
                                        if (isLiveMode()) {
                                            // Refreshes only the live root. handleLiveRoot then
                                            // redraws the sliders if the program changed.
                                            loadOnlyLiveEmacRoot()
                                        }
                                        delay(60000L)
                                    } else {
                                        logLiveJob("Everything is fine, checking in 30 seconds: Time Left: ${calculation.timeLeft}. ")
                                        delay(30000L)
                                    }
                                } else {
                                    logLiveJob("Live program is null, checking in 30 seconds")
                                    delay(30000L)
                                }
                            } else {
                                // With no time left, the current program has ended and everything
                                // is reloaded.
                                logLiveJob("Should reload everything, checking again in 60 seconds")
                                if (isLiveMode()) {
                                    reloadCurrentData()
                                }
                                delay(60000L)
                            }
                        } else if (isIllicoMode()) {
                            val timeLeft = calculation.timeLeft
                            if (timeLeft > 0L) {
                                logLiveJob("Illico mode: everything is fine, checking in 60 seconds. Time Left: $timeLeft")
                                delay(60000L)
                            } else {
                                logLiveJob("Illico mode: the current live program ended, reloading schedule")
                                // When an illico program ends, the schedule is reloaded and
                                // checked again after 60000 ms.
                                reloadIllicoSchedule()
                                delay(60000L)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadOnlyLiveEmacRoot() {
        // Runs in the background, and a failed live-root request is ignored.
        coroutineDelegate.launch {
            val liveRootResult = withContext(Dispatchers.IO) { emacRepository.getLiveRoot(liveSettings.liveEmacCode) }
            if (liveRootResult is DataResult.Success) {
                handleLiveRoot(liveRootResult.data as EmacV3Root, true)
            }
        }
    }

    suspend fun handleLiveRoot(root: EmacV3Root, reloadSliderBackground: Boolean) {
        // Every program-content zone with a program first element is checked, and the last
        // differing one becomes currentProgram. For example, currentProgram "A" and a zone with
        // "B" set the changed flag, so the sliders reload.
        zoneListOld.clear()
        var liveProgramChanged = false
        withContext(Dispatchers.IO) {
            for (model in root.emacV3Zones) {
                val element = model.dataElements.firstOrNull()
                if (model.displayOptions?.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT && element is EmacV3Program) {
                    if (element.programId != currentProgram?.programId) {
                        currentProgram = element
                        liveProgramChanged = true
                    }
                }
            }
        }
        // A caller that asks to reload only on change skips the redraw when the program is the
        // same. Callers passing false always redraw.
        if (reloadSliderBackground && !liveProgramChanged) {
            return
        }
        val message = "Reloading slider background: $reloadSliderBackground"
        logLiveJob(message)
        showIllicoConcertSliders()
    }

    private suspend fun showIllicoConcertSliders() {
        withContext(Dispatchers.IO) {
            // Without a currentProgram this does nothing. The view call is switched to the main
            // thread.
            val program = currentProgram ?: return@withContext
            withContext(Dispatchers.Main) { view.showProgramDetails(program) }
        }
    }

    private suspend fun handleEmacRootResult(root: EmacV3Root) {
        withContext(Dispatchers.IO) {
            // The lock is taken on the IO context so the root work runs one call at a time.
            mutex.withLock { reuseExtraEmacResult(root) }
        }
    }

    private suspend fun reuseExtraEmacResult(root: EmacV3Root) {
        var currentIndex = -1
        // The first zone themed as extra playlist or play-next is copied, and its teasers are
        // marked against currentProgramId.
        val zone = zones.firstOrNull {
            it.displayOptions?.theme == EmacV3ZoneTheme.EXTRAPLAYLIST ||
                it.displayOptions?.theme == EmacV3ZoneTheme.PLAYNEXT
        }?.copy()
        zone?.teasers?.forEachIndexed { index, teaser ->
            if (teaser.programId == currentProgramId) {
                // For teaser ids [X, Y, Z] and currentProgramId Y, the index becomes 1. With no
                // match or no zone it stays -1.
                currentIndex = index
                teaser.setPlaying(true)
                teaser.setSelected(true)
            } else {
                teaser.setPlaying(false)
                teaser.setSelected(false)
            }
        }
        // Each program-content zone whose first element is a program updates the details and
        // favourite status, and the last such zone stays as currentProgram.
        for (model in root.emacV3Zones) {
            if (model.displayOptions?.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT &&
                model.dataElements.isNotEmpty()
            ) {
                val element = model.dataElements[0]
                if (element is EmacV3Program) {
                    currentProgram = element
                    withContext(Dispatchers.Main) {
                        view.showProgramDetails(element)
                        updateFavouriteStatus(element)
                    }
                }
            }
        }
        withContext(Dispatchers.Main) {
            // The playlist is shown even when no zone was found, as null with index -1.
            view.showPlaylist(zone, currentIndex)
        }
    }

    private fun updateFavouriteStatus(program: EmacV3Program) {
        // A logged-out user always gets NOT_LOGGED_IN. Otherwise the kind decides whether the
        // program can be favoured, and only then does the favourite check run.
        val status = if (!userStatusManager.isLoggedIn(true)) {
            FavouriteStatus.NOT_LOGGED_IN
        } else {
            val canBeFavoured = when (RequestParamValues.Kind.fromString(program.kindString)) {
                RequestParamValues.Kind.PREFACE,
                RequestParamValues.Kind.TEASER,
                RequestParamValues.Kind.WEEKLY_TEASER,
                RequestParamValues.Kind.MONTHLY_TEASER,
                RequestParamValues.Kind.WEBROLL,
                RequestParamValues.Kind.TITLE_CARD,
                RequestParamValues.Kind.PROMOTION,
                RequestParamValues.Kind.PROMOTION_TOMORROW,
                RequestParamValues.Kind.PROMOTION_AFTERNOON,
                RequestParamValues.Kind.PROMOTION_EVENING,
                RequestParamValues.Kind.PROMOTION_SPECIAL,
                RequestParamValues.Kind.PRESENTATION,
                RequestParamValues.Kind.RENDEZ_VOUS,
                RequestParamValues.Kind.SOCIAL_NETWORK,
                RequestParamValues.Kind.SPOT,
                RequestParamValues.Kind.SHOW,
                RequestParamValues.Kind.BONUS,
                RequestParamValues.Kind.CLIP,
                RequestParamValues.Kind.MANUAL_CLIP -> true
                else -> false
            }
            when {
                !canBeFavoured -> FavouriteStatus.DISABLED
                favouriteManager.isFavourite(program.programId) -> FavouriteStatus.FAVOURED
                else -> FavouriteStatus.NOT_FAVOURED
            }
        }
        view.showFavouriteStatus(status)
    }

    fun loadProgram(programId: String, isLive: Boolean) {
        // Asking again for the id already loaded, such as calling playLive twice, does nothing.
        if (currentProgramId != programId) {
            currentProgramId = programId
            view.setSlidersVisible(false)
            reset()

            // isLive picks live mode. Otherwise the presenter goes to illico mode, and either way
            // the trailer flag is cleared.
            if (isLive) {
                isIllicoPlayback = false
                isLivePlayback = true
                isTrailer = false
                playbackMode = PlaybackMode.LIVE
                view.showLiveMode(null, null, false)
            } else {
                isIllicoPlayback = true
                isLivePlayback = false
                isTrailer = false
                playbackMode = PlaybackMode.ILLICO
                view.showIllicoMode(null, null, true)
            }
            // The reload runs after the mode flags are set, so loadPlayerData sees the new mode.
            reloadCurrentData()
        }
    }

    override fun deviceType(): String? {
        val bouyguesName = "Miami BOUYGUES"
        val tvName = "TV"
        val fireTvName = "FireTV"
        return when {
            // Leading whitespace in the model name is ignored, and the prefix check ignores case.
            Build.MODEL.trimStart().startsWith("Bouygtel", ignoreCase = true) -> bouyguesName
            "playTV" == "amazonTV" -> fireTvName
            else -> tvName
        }
    }

    override fun getPixelUrl(attributes: ConfigAttributes): String? {
        // The TV-specific pixel URL is used.
        return attributes.tvPixelUrl
    }

    override fun onError(failure: Failure) {
        if (failureReported) {
            return
        }
        super.onError(failure)
        failureReported = true
    }

    override fun onPlaylistItemSelected(programId: String?) {
        // Four cases: the same program resumes; a null or empty id drops the playlist and reloads
        // through loadPlayerData; an extra-theme name also clears zones so the theme is resolved
        // again; any other id is loaded as a playlist item.
        if (currentProgramId == programId) {
            view.hideOverlays()
            view.resumePlayback()
        } else if (programId == null || programId.isEmpty()) {
            playerPlaylist = null
            reset(false)
            stopPlayer()
            reloadCurrentData()
        } else if (
            try {
                ExtraTheme.valueOf(programId)
            } catch (e: IllegalArgumentException) {
                null
            } != null
        ) {
            view.setSlidersVisible(false)
            playerPlaylist = null
            reset(false)
            zones.clear()
            stopPlayer()
            reloadCurrentData()
        } else {
            // reset(true) keeps the playlist, so loadExtraData can find this id among its items.
            currentProgramId = programId
            view.setSlidersVisible(false)
            reset(true)
            stopPlayer()
            loadExtraData(programId)
        }
    }

    fun reloadCurrentData() {
        // A held playlist with a known id reloads only that item's root. Otherwise the full player
        // data reloads.
        if (playerPlaylist != null) {
            val programId = currentProgramId
            if (programId != null) {
                loadExtraData(programId)
                return
            }
        }
        loadPlayerData(true)
    }

    fun loadExtraData(programId: String) {
        // Without a playlist nothing happens. An id missing from the playlist items reports
        // GENERIC.
        val playlist = playerPlaylist ?: return
        val metadata = playlist.attributes.items?.firstOrNull { it.providerId == programId }
        if (metadata == null) {
            onError(Failure.GENERIC)
        } else {
            coroutineDelegate.launchWithErrorHandling({
                val emacResult = withContext(Dispatchers.IO) {
                    emacRepository.getProgramRoot(metadata.providerId)
                }
                // A failed root request is ignored. This path calls reuseExtraEmacResult directly,
                // without taking the mutex.
                if (emacResult is DataResult.Success) {
                    reuseExtraEmacResult(emacResult.data as EmacV3Root)
                }
            })
        }
    }
}

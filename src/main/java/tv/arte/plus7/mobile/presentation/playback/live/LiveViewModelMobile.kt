/*
 * Live-playback view model that hands all its dependencies to the shared player base class and
 * replaces the base response handling while in live mode. In live mode it picks the current or
 * next program from the TV guide by server time, loads the guide, stores the live page and posts
 * the content built from it, and then handles the player result, all on the default dispatcher.
 * Outside live mode it defers entirely to the base class. Two plain flags, for switching programs
 * and for a pick from the illico slider, and a ticker runnable are kept here as public state.
 */
package tv.arte.plus7.mobile.presentation.playback.live

import app.auth.AuthManager
import app.settings2.BuildConfigValues
import device.DeviceInfo
import emac.EmacDataFacade
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.playback.AgfTracker
import app.playback.EvdevioTracker
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.core.ui.playback.PlaybackUtils
import tv.arte.plus7.mobile.presentation.playback.BasePlayerViewModel

class LiveViewModelMobile @Inject constructor(
    agfTracker: AgfTracker,
    evdevioTracker: EvdevioTracker,
    emacDataFacade: EmacDataFacade,
    deeplinkResolver: DeeplinkResolver,
    deviceInfo: DeviceInfo,
    dispatcherProvider: DispatcherProvider,
    favouriteManager: FavouriteManager,
    myArteRepository: MyArteRepository,
    preferenceFactory: PreferenceFactory,
    playerRepository: PlayerRepository,
    serverTimeProvider: ServerTimeProvider,
    authManager: AuthManager,
    videoBlocker: VideoBlocker,
    videoPositionManager: VideoPositionManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    airShipSDK: AirshipSDK,
    buildConfigValues: BuildConfigValues,
) : BasePlayerViewModel(
    agfAnalytics = agfTracker,
    evdevioAnalytics = evdevioTracker,
    emacRepository = emacDataFacade,
    deepLinkResolver = deeplinkResolver,
    deviceInfo = deviceInfo,
    dispatcherProvider = dispatcherProvider,
    favouriteManager = favouriteManager,
    myArteRepository = myArteRepository,
    preferenceFactory = preferenceFactory,
    playerRepository = playerRepository,
    serverTimeProvider = serverTimeProvider,
    userStatusManager = authManager,
    videoBlocker = videoBlocker,
    videoPositionManager = videoPositionManager,
    serverSideTrackingRepository = serverSideTrackingRepository,
    airshipSDK = airShipSDK,
    buildConfigValues = buildConfigValues
) {

    @JvmField
    var liveTicker: Runnable? = null

    /** Set when another program is picked while one is playing. */
    var switchingProgram = false

    /** Set once a program was picked from the illico slider. */
    var illicoSelected = false

    /**
     * Live playback keeps nothing pending, so the base class hook is left empty.
     */
    override suspend fun clearPending() {
        // No-op
    }

    override fun getLiveTicker(): Runnable? = liveTicker

    /** The live program starts by itself unless the live mode was set to no autoplay. */
    fun shouldAutoPlay(): Boolean = playbackMode.value != PlaybackMode.LIVE_NO_AUTOPLAY

    /**
     * The secondary root is only used on the non-live path, where it is passed on to the base
     * class.
     */
    override suspend fun handleResponses(
        emacRoot: EmacRoot?,
        playerResult: PlayerVideoResult?,
        tvGuideRoot: EmacRoot?,
        secondary: EmacRoot?
    ) {
        if (isLiveMode()) {
            // Guide search and content building run on the default dispatcher, which is why the
            // content is published with postValue rather than set directly.
            withContext(Dispatchers.Default) {
                tvGuideRoot?.let { tvGuide ->
                    val guideTeaser = PlaybackUtils.findGuideTeaser(tvGuide, serverTimeProvider.currentDate().toMilliseconds())
                    logDebug("TVGuide current or next programId ${guideTeaser?.programId}")
                    // A null teaser leaves the previously stored guideTeaser unchanged.
                    guideTeaser?.let { this@LiveViewModelMobile.guideTeaser = it }
                }
                // Loaded for playback, not for starting a cast session.
                loadTvGuide(emacRoot, forStartCasting = false)
                // The live page's zones are the content shown below the player.
                emacRoot?.let {
                    // A null emacRoot keeps the previous root and posts no new program content.
                    this@LiveViewModelMobile.emacRoot = it
                    programContentData.postValue(buildProgramContent(it))
                }
                // Runs last, after the teaser and the page are stored, and still inside the same
                // dispatcher block.
                handlePlayerResult(playerResult)
            }
        } else {
            super.handleResponses(emacRoot, playerResult, tvGuideRoot, secondary)
        }
    }
}

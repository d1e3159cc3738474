/*
 * An abstract base view model with no members of its own: it takes the player dependencies and
 * passes all of them unchanged to PlayerViewModel, so subclasses only need this one constructor
 * signature.
 */
package tv.arte.plus7.mobile.presentation.playback

import app.playback.AgfTracker
import app.playback.EvdevioTracker
import app.auth.AuthManager
import app.settings2.BuildConfigValues
import device.DeviceInfo
import emac.EmacDataFacade
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.playback.PlayerViewModel

/**
 * Arguments go to the superclass by position, in the same order as declared here; reordering
 * either list would hand a dependency to the wrong parameter wherever two parameters share a type.
 */
abstract class BasePlayerViewModel(
    agfAnalytics: AgfTracker,
    evdevioAnalytics: EvdevioTracker,
    emacRepository: EmacDataFacade,
    deepLinkResolver: DeeplinkResolver,
    deviceInfo: DeviceInfo,
    dispatcherProvider: DispatcherProvider,
    favouriteManager: FavouriteManager,
    myArteRepository: MyArteRepository,
    preferenceFactory: PreferenceFactory,
    playerRepository: PlayerRepository,
    serverTimeProvider: ServerTimeProvider,
    userStatusManager: AuthManager,
    videoBlocker: VideoBlocker,
    videoPositionManager: VideoPositionManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    airshipSDK: AirshipSDK,
    buildConfigValues: BuildConfigValues,
) : PlayerViewModel(
    agfAnalytics,
    evdevioAnalytics,
    emacRepository,
    deepLinkResolver,
    deviceInfo,
    dispatcherProvider,
    favouriteManager,
    myArteRepository,
    preferenceFactory,
    playerRepository,
    serverTimeProvider,
    userStatusManager,
    videoBlocker,
    videoPositionManager,
    serverSideTrackingRepository,
    airshipSDK,
    buildConfigValues,
)

/*
 * A TV view model for a collection detail screen that adds a player-config check to the shared
 * collection loading. Each load starts a coroutine that asks the player repository for a config
 * for the collection id, then calls the parent's load without waiting for it. The coroutine's
 * result is exposed read-only through loadedStatusData. Zones the parent passes to
 * handleOtherZones are mapped to display models and published into the inherited zones on the main
 * dispatcher.
 */
package tv.arte.plus7.leanback.presentation.detail.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import deeplink.DeepLinkResolver

import device.DeviceInfo

import tv.arte.plus7.service.coroutine.DispatcherProvider

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mapper.EmacZoneMapper

import prefs.PreferenceHelper

import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.emac.EmacV3ZoneModel
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.collections.detail.CollectionDetailViewModel
import tv.arte.plus7.service.FavouriteManager
import tv.arte.plus7.service.MagazineManager
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.api.player.PlayerRepository
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.util.userstatus.UserStatusManager

class CollectionDetailViewModelTv(
    analytics: Analytics,
    deepLinkResolver: DeepLinkResolver,
    deviceInfo: DeviceInfo,
    dispatcherProvider: DispatcherProvider,
    emacRepository: EmacRepository,
    magazineManager: MagazineManager,
    favouriteManager: FavouriteManager,
    preferenceFactory: PreferenceFactory,
    videoBlocker: VideoBlocker,
    val playerRepository: PlayerRepository,
    repository: MyArteRepository,
    userStatusManager: UserStatusManager,
    collectionId: String,
    secondaryId: String?,
) : CollectionDetailViewModel(
    analytics,
    deepLinkResolver,
    deviceInfo,
    dispatcherProvider,
    emacRepository,
    magazineManager,
    favouriteManager,
    preferenceFactory,
    videoBlocker,
    repository,
    userStatusManager,
    collectionId,
    secondaryId,
) {

    interface Factory {

        fun create(
            collectionId: String,
            secondaryId: String?,
        ): CollectionDetailViewModelTv
    }

    /**
     * Declared above the init block because initializers run in textual order, so this exists
     * before the load started at construction can reach it.
     */
    val loadedStatus = MutableLiveData<Boolean>()
    val loadedStatusData: LiveData<Boolean> = loadedStatus

    init {
        load()
    }

    override fun load(ignoreEmacServiceState: Boolean) {
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, and the result comes back to the
            // coroutine's own dispatcher before the fold runs.
            val loadedLiveStatus = withContext(dispatcherProvider.io) {
                playerRepository.getPlayerConfig(
                    PreferenceHelper.getLanguageCode(preferenceFactory),
                    collectionId,
                )
            }

            // The first branch of the fold passes true and the second passes false, so observers
            // get one Boolean per load.
            loadedLiveStatus.fold(
                {
                    loadedStatus.l(true)
                },
                {
                    loadedStatus.l(false)
                },
            )
        }
        // This runs right after launch returns, so the config request and the parent's load run
        // side by side.
        super.load(ignoreEmacServiceState)
    }

    override suspend fun handleOtherZones(zones: List<EmacV3ZoneModel>) {
        // mapNotNull drops every zone whose mapper returns null, so the list can be shorter than
        // the input, and empty input gives an empty list.
        val zoneModels = zones.mapNotNull {
            EmacZoneMapper(
                it,
                deviceInfo.deviceType,
                videoBlocker,
                preferenceFactory.languagePreference().get(),
            ).map()
        }

        // The publish always happens on main, whichever dispatcher called this suspend function.
        withContext(dispatcherProvider.main) {
            this@CollectionDetailViewModelTv.zones.l(zoneModels)
        }
    }
}

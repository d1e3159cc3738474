/*
 * Registers, in the TV object graph, the factory that builds the TV home's view model. Each create
 * call builds a new HomeViewModelTv from the four page values it is given and from services
 * fetched from the graph at that moment.
 */
package injection

import app.auth.AuthManager
import device.DeviceInfo
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.leanback.presentation.home.HomeViewModelTv

/**
 * The assisted factory of the TV home's view model, as Dagger builds it: the page values come from
 * the caller, everything else from the graph.
 */
internal fun TvObjectGraph.provideHomeViewModelFactory() {
    // Inside the object expression below, this would be the factory, so the graph is captured
    // first.
    val graph = this
    provide(HomeViewModelTv.Factory::class.java) {
        object : HomeViewModelTv.Factory {
            /**
             * Arguments are passed by position: emacPageCode and emacSection are both strings, and
             * useCache and isRecommendationsEnabled are both booleans. Swapping either pair would
             * still compile but hand the view model wrong values, so keep this order matched to
             * the constructor.
             */
            override fun create(
                emacPageCode: String,
                emacSection: String?,
                useCache: Boolean,
                isRecommendationsEnabled: Boolean,
            ) = HomeViewModelTv(
                graph.get(DeeplinkResolver::class.java),
                graph.get(DeviceInfo::class.java),
                graph.get(DispatcherProvider::class.java),
                graph.get(EmacRepository::class.java),
                graph.get(PreferenceFactory::class.java),
                graph.get(MyArteRepository::class.java),
                graph.get(PlayerRepository::class.java),
                graph.get(ServerTimeProvider::class.java),
                graph.get(VideoBlocker::class.java),
                graph.get(AuthManager::class.java),
                emacPageCode,
                emacSection,
                useCache,
                isRecommendationsEnabled,
                graph.get(FavouriteManager::class.java),
                graph.get(ServerSideTrackingRepository::class.java),
            )
        }
    }
}

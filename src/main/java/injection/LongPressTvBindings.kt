package injection

import app.auth.AuthManager
import tv.arte.plus7.compose.overlaydialog.longpress.LongPressViewModel
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager

/**
 * The assisted factory of the TV long-press sheet's view model, as Dagger builds it: the teaser and
 * its stats come from the sheet, everything else from the graph.
 */
internal fun TvObjectGraph.provideLongPressViewModelFactory() {
    val graph = this
    provide(LongPressViewModel.LongPressViewModelFactory::class.java) {
        object : LongPressViewModel.LongPressViewModelFactory {
            override fun create(teaser: content.SearchItem, stats: tv.arte.plus7.core.model.emac.Stats?) = LongPressViewModel(
                graph.get(FavouriteManager::class.java),
                graph.get(VideoPositionManager::class.java),
                graph.get(AuthManager::class.java),
                graph.get(ServerSideTrackingRepository::class.java),
                teaser,
                stats,
            )
        }
    }
}

package tv.arte.plus7.core.data.repository.favourite

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import tv.arte.plus7.core.model.emac.EmacProgram

/**
 * Initializes the favourite cache of [FavouriteManager] with the given list inside a [LiveData] builder.
 */
class FavouriteListInitializer(val favouriteManager: FavouriteManager) :
    (List<EmacProgram>) -> LiveData<Unit> {
    override fun invoke(value: List<EmacProgram>): LiveData<Unit> =
        favouriteManager.run {
            // Cache filling runs on the computation dispatcher, and starts only once the returned
            // LiveData gains an active observer.
            liveData(dispatchers.computation) { initCacheBlock(value) }
        }
}

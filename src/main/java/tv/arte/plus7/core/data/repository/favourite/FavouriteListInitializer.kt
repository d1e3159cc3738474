package tv.arte.plus7.core.data.repository.favourite

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

/**
 * Initializes the favourite cache of [FavouriteManager] with the given list inside a [LiveData] builder.
 */
class FavouriteListInitializer(val favouriteManager: FavouriteManager) :
    (List<String>) -> LiveData<List<String>> {
    override fun invoke(value: List<String>): LiveData<List<String>> =
        favouriteManager.run {
            // Cache filling runs on the computation dispatcher, and starts only once the returned
            // LiveData gains an active observer.
            liveData(dispatchers.defaultDispatcher) { emit(value) }
        }
}

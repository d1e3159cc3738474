/*
 * Clears favourites, downloads and viewing history from the app database. The suspending methods
 * return once their deletes finish. The others start a job through launchAsyncTryCatch on the
 * delegate's scope and return at once, running their DAO call on the IO dispatcher.
 */
package tv.arte.plus7.core.data.util

import util.createScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.common.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.core.database.ArteDatabase

class DatabaseCleaner(
    private val database: ArteDatabase,
) : BoundCoroutineDelegate(createScope()) {

    /**
     * Runs on the caller's context without switching dispatcher. The three deletes run in order,
     * so an exception from one skips the ones after it.
     */
    suspend fun deleteClubData() {
        database.getFavouriteDao().deleteAllCount()
        database.getDownloadDao().deleteAll()
        database.getLastViewedDao().deleteAll()
    }

    fun deleteOldLastViewed(languageId: Int) {
        launchAsyncTryCatch({
            withContext(dispatcher) {
                database.getLastViewedDao().deleteForLanguage(languageId = languageId)
            }
        })
    }

    fun deleteHistory() {
        launchAsyncTryCatch({
            withContext(dispatcher) {
                database.getLastViewedDao().deleteAll()
            }
        })
    }

    fun deleteAllDownloads() {
        launchAsyncTryCatch({
            withContext(dispatcher) {
                database.getDownloadDao().deleteAll()
            }
        })
    }

    /**
     * Suspends until the delete ends and returns the favourites DAO's result.
     */
    suspend fun deleteFavorites(): Int {
        return withContext(dispatcher) {
            database.getFavouriteDao().deleteAllCount()
        }
    }

    /**
     * Set when the object is built, so it is ready before any method can run.
     */
    private val dispatcher = Dispatchers.IO
}

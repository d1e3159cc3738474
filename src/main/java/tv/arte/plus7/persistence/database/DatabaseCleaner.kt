/*
 * Clears downloads, favourites and viewing history from ArteDatabase. The first four methods
 * return at once and hand each delete to launchAsyncTryCatch on the scope from createScope, and
 * three of them move the DAO call onto the io dispatcher. deleteClubData instead suspends and runs
 * in the caller's coroutine.
 */
package tv.arte.plus7.persistence.database

import kotlinx.coroutines.withContext
import util.createScope
import tv.arte.plus7.core.database.ArteDatabase
import tv.arte.plus7.service.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.service.coroutine.DispatcherProvider

class DatabaseCleaner(private val database: ArteDatabase, private val dispatcherProvider: DispatcherProvider) : BoundCoroutineDelegate(createScope()) {

    fun deleteAllDownloads() {
        launchAsyncTryCatch({
            withContext(dispatcherProvider.io) {
                database.getDownloadDao().deleteAll()
            }
        })
    }

    /**
     * Unlike the other launched deletes, this one does not switch to dispatcherProvider.io, so the
     * DAO call runs in the scope's own context.
     */
    fun deleteFavorites() {
        launchAsyncTryCatch({
            database.getFavouriteDao().deleteAllCount()
        })
    }

    fun deleteHistory() {
        launchAsyncTryCatch({
            withContext(dispatcherProvider.io) {
                database.getLastViewedDao().deleteAll()
            }
        })
    }

    fun deleteOldLastViewed(languageId: Int) {
        launchAsyncTryCatch({
            withContext(dispatcherProvider.io) {
                database.getLastViewedDao().deleteForLanguage(languageId = languageId)
            }
        })
    }

    /**
     * The two deletes run one after the other, history first. The caller must be in a coroutine
     * and picks the dispatcher.
     */
    suspend fun deleteClubData() {
        database.getLastViewedDao().deleteAll()
        database.getDownloadDao().deleteAll()
    }
}

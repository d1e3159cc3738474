package tv.arte.plus7.persistence.database

import kotlinx.coroutines.withContext
import scopes.AppScopes
import tv.arte.plus7.service.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.service.coroutine.DispatcherProvider

/**
 * Each delete method except deleteClubData returns at once, and the deletion runs later in the
 * AppScopes default scope.
 */
class DatabaseCleaner(private val database: ArteDatabase, private val dispatcherProvider: DispatcherProvider) : BoundCoroutineDelegate(AppScopes.getDefaultScope()) {

    fun deleteAllDownloads() {
        launchAsyncTryCatch({
            withContext(dispatcherProvider.io) {
                database.programDao().deleteAll()
            }
        })
    }

    fun deleteFavorites() {
        launchAsyncTryCatch({
            database.downloadDao().deleteAll()
        })
    }

    fun deleteHistory() {
        launchAsyncTryCatch({
            withContext(dispatcherProvider.io) {
                database.lastViewedDao().deleteAll()
            }
        })
    }

    fun deleteOldLastViewed(languageId: Int) {
        launchAsyncTryCatch({
            withContext(dispatcherProvider.io) {
                database.lastViewedDao().deleteByLanguageId(languageId)
            }
        })
    }

    /**
     * Runs on the caller's context. If the first delete throws, the second is skipped because
     * nothing here catches.
     */
    suspend fun deleteClubData() {
        database.lastViewedDao().deleteAll()
        database.downloadDao().deleteAll()
    }
}

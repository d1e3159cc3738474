/*
 * Keeps a local table of bookmarked shorts in step with a remote bookmarks service and with
 * Airship tags. addFavourite and removeFavourite change the local row first on a shared IO scope,
 * then call the remote source. On remote success they add or remove the Airship tag; on failure
 * they undo the local change. Both set bookmarksJob, so a call made while the previous job is
 * active is dropped with a warning. addAllLocal and syncAllLocal copy remote items into the table
 * without any remote call.
 */
package tv.arte.plus7.core.data.repository.favourite

import app.config.ProgramIdConverter
import app.db.query.ShortBookmark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.database.dao.ShortsBookmarksDao
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2 as Result
import tv.arte.plus7.core.model.ssov4.SSOV4DataItem
import tv.arte.plus7.core.network.sso.SSORemoteDataSource
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.tracking.crash.CrashHandler

class FavouriteRepository(
    private val serverTimeProvider: ServerTimeProvider,
    private val preferenceFactory: PreferenceFactory,
    internal val shortsBookmarksDao: ShortsBookmarksDao,
    private val ssoDataSource: SSORemoteDataSource,
    private val airshipSdk: AirshipSDK,
    dispatcherProvider: DispatcherProvider,
) {
    // Last add or remove request; a new one is ignored while it is still active
    internal var bookmarksJob: Job? = null
    /**
     * The SupervisorJob means one failing launch does not cancel the scope, so later adds, removes
     * and bulk inserts still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher)

    /**
     * Returns false only when the insert throws. A -1 row id counts as success: it is logged and
     * sent to the crash handler, and addFavourite still makes the remote call.
     */
    private suspend fun addFavouriteLocal(programId: String, timestamp: Long): Boolean {
        val entity = ShortBookmark(
            programId = programId,
            isFavourite = true,
            createdAt = timestamp,
        )

        val rowId = try {
            shortsBookmarksDao.insert(entity)
        } catch (e: Exception) {
            AppLogger.e(e, "Failed to add <$programId> to shorts bookmarks database")
            return false
        }

        if (rowId == -1L) {
            IllegalStateException("Entity with programId<$programId> was already present in database").let {
                AppLogger.e(it)
                CrashHandler.recordException(it)
            }
        }

        return true
    }

    /**
     * Only a thrown exception gives false; any normal return from deleteByProgram counts as
     * success.
     */
    private suspend fun removeFavouriteLocal(programId: String): Boolean {
        try {
            shortsBookmarksDao.deleteByProgram(programId)
        } catch (e: Exception) {
            AppLogger.e(e, "Failed to remove <$programId> from shorts bookmarks database")
            return false
        }

        return true
    }

    fun addAllLocal(newItems: List<SSOV4DataItem>) {
        AppLogger.d("Adding list of <${newItems.size}> bookmarks to local database")

        // bookmarksJob does not track this launch, so it can overlap an add or remove. For three
        // items with one null programId, two rows are written, and both share one createdAt from
        // the device clock.
        coroutineScope.launch {
            val currentTime = System.currentTimeMillis()

            val records = newItems.mapNotNull { item ->
                ShortBookmark(
                    programId = item.programId ?: return@mapNotNull null,
                    isFavourite = true,
                    createdAt = currentTime,
                )
            }

            shortsBookmarksDao.insertAll(records)
        }
    }

    fun addFavourite(programId: String) {
        // With no job yet, the safe call gives null, which is not true, so the first call goes
        // ahead.
        if (bookmarksJob?.isActive == true) {
            AppLogger.w("Bookmarks Job is still active $bookmarksJob")
            return
        }

        bookmarksJob = coroutineScope.launch {
            // The local row is written before the remote call and reverted if that call fails,
            // unless it was already present. A local failure stops here, so the remote call is skipped.
            val wasFavourite = runCatching { isFavourite(programId) }.getOrDefault(false)
            val result = addFavouriteLocal(programId, serverTimeProvider.currentMillis())
            if (!result) {
                return@launch
            }

            when (val ssoResult = ssoDataSource.addFavouriteRemote(programId)) {
                is Result.Success -> {
                    airshipSdk.addTag(programId)
                }
                is Result.Error -> {
                    AppLogger.e(Failure.ExceptionExtractor.extractException(ssoResult.failure), "Failed to add favourite to SSO Api, reverting change to database")
                    if (!wasFavourite) {
                        removeFavouriteLocal(programId)
                    }
                }
            }
        }

        // The handler gets null on normal completion and the cause otherwise. If the job has
        // already finished, the handler runs at once.
        bookmarksJob?.invokeOnCompletion {
            AppLogger.d(it, "Bookmark Job finished!")
        }
    }

    suspend fun isFavourite(programId: String): Boolean =
        shortsBookmarksDao.countByProgram(programId) > 0

    fun removeFavourite(programId: String) {
        if (bookmarksJob?.isActive == true) {
            AppLogger.w("Bookmarks Job is still active $bookmarksJob")
            return
        }

        // Unlike addFavourite, this does not check the prior state. A failed remote call
        // re-inserts the row even if none existed, and the re-inserted row gets a fresh server
        // timestamp in place of its old createdAt.
        bookmarksJob = coroutineScope.launch {
            val result = removeFavouriteLocal(programId)
            if (!result) {
                return@launch
            }

            val language = ProgramIdConverter.currentLanguageId(preferenceFactory)
            when (val ssoResult = ssoDataSource.removeFavouriteRemote(programId, language)) {
                is Result.Success -> {
                    airshipSdk.removeTag(programId)
                }
                is Result.Error -> {
                    AppLogger.e(Failure.ExceptionExtractor.extractException(ssoResult.failure), "Failed to remove favourite from SSO Api, reverting change to database")
                    addFavouriteLocal(programId = programId, timestamp = serverTimeProvider.currentMillis())
                }
            }
        }

        bookmarksJob?.invokeOnCompletion {
            AppLogger.i(it, "Delete Bookmark Job finished!")
        }
    }

    /**
     * Runs in the caller's coroutine, not the repository scope, so the caller waits for the sync.
     * It filters items the same way as addAllLocal.
     */
    suspend fun syncAllLocal(items: List<SSOV4DataItem>) {
        val currentTime = System.currentTimeMillis()

        val records = items.mapNotNull { item ->
            ShortBookmark(
                programId = item.programId ?: return@mapNotNull null,
                isFavourite = true,
                createdAt = currentTime,
            )
        }

        shortsBookmarksDao.syncFromRemote(ArrayList(records))
    }
}

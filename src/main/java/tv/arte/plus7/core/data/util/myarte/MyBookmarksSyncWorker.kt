/*
 * Syncs the signed-in user's bookmarked shorts from the remote repository into the local
 * favourites store as a WorkManager coroutine job on the IO dispatcher. It first checks sign-in
 * status and, when the user is not signed in, cancels the unique work named below and returns
 * success. Otherwise it fetches the first page, follows paging cursors to collect every page's
 * items, then passes the whole list to syncAllLocal. A failed first page returns failure, while a
 * failed later page keeps the items already gathered.
 */
package tv.arte.plus7.core.data.util.myarte

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.auth.AuthManager
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import logging.AppLogger
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteRepository
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.ssov4.SSOV4DataItem
import tv.arte.plus7.core.tracking.crash.CrashHandler

/**
 * This class takes care of the synchronization of the MyArte bookmarks api with the local favourites.
 */
class MyBookmarksSyncWorker(
    private val context: Context,
    params: WorkerParameters,
    private val userStatusManager: AuthManager,
    private val favouriteRepository: FavouriteRepository,
    private val repository: MyArteRepository,
    private val dispatcherProvider: DispatcherProvider,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(dispatcherProvider.ioDispatcher) {
            val userStatusVO = userStatusManager.fetchUserStatus(false)
            // A null status result also counts as not signed in, so a failed status lookup cancels
            // the sync too.
            if (userStatusVO?.userStatus != UserStatus.SIGNED_IN) {
                AppLogger.logger.info("Not signed in, canceling scheduled bookmarks sync worker")
                try {
                    // If WorkManager is not initialized, the IllegalStateException is logged and
                    // turned into null, so the safe call skips cancelling.
                    WorkManagerImpl.getInstance(context)
                } catch (e: IllegalStateException) {
                    AppLogger.logger.warn(e, "WorkManager could not be initialized.")
                    CrashHandler.logException(e)
                    null
                }?.cancelUniqueWork("MyArteSyncUtil.PERIODIC_BOOKMARK_SYNC")
                // Success is returned here, so a signed-out user is not reported as a failed run.
                return@withContext Result.success()
            }

            try {
                // A null cursor requests the first page.
                when (val result = repository.getMyShortsDataHolders(null)) {
                    is Result2.Success -> {
                        var next = result.data.pagingView?.next
                        val bookmarkedShortsList = buildList<SSOV4DataItem> {
                            addAll(result.data.items)

                            while (next != null) {
                                // Stops the loop between page requests once the worker's coroutine
                                // is cancelled, instead of going on fetching.
                                coroutineContext.ensureActive()
                                AppLogger.logger.debug("More data available, calling next page with <$next>")
                                when (val nextResult = repository.getMyShortsDataHolders(pageCursor = next)) {
                                    is Result2.Success -> {
                                        addAll(nextResult.data.items)
                                        // an empty page ends the paging even if a next cursor is given
                                        next = nextResult.data.pagingView?.next
                                            .takeIf { !nextResult.data.items.isNullOrEmpty() }
                                    }

                                    is Result2.Error -> {
                                        AppLogger.logger.warn(
                                            Failure.ExceptionExtractor.extractException(nextResult.failure),
                                            "MyArteSyncWorker failed subsequent shorts bookmarks call, storing retrieved data",
                                        )
                                        // Clearing the cursor ends the loop, and the items
                                        // gathered so far are still synced below.
                                        next = null
                                    }
                                }
                            }
                        }

                        // For example, pages of 20 and 5 items followed by a failing third call
                        // give syncAllLocal 25 items.
                        favouriteRepository.syncAllLocal(bookmarkedShortsList)
                        Result.success()
                    }

                    is Result2.Error -> {
                        AppLogger.logger.error(
                            Failure.ExceptionExtractor.extractException(result.failure),
                            "MyArteSyncWorker failed to retrieve shorts bookmark info from api",
                        )
                        // Nothing is written locally when the first page fails.
                        Result.failure()
                    }
                }
            } catch (e: Throwable) {
                // Because Throwable also catches CancellationException, this rethrows when the job
                // was cancelled, so a cancellation is not logged or reported as failure.
                coroutineContext.ensureActive()
                AppLogger.logger.error(e, "MyArteSyncWorker failed to write to database")
                CrashHandler.logError("", e)
                Result.failure()
            }
        }
    }
}

/*
 * Background WorkManager job that copies the user's remote sync data into local storage. doWork
 * refreshes the user status and stops with failure unless the user is signed in. doSync then
 * fetches the sync data once. On success it reconciles local favourites with the remote list,
 * writes watched positions and clears old entries. Both steps use the language read once from the
 * preferences, and favourites are only changed when FavouriteManager uses that same language.
 */
package tv.arte.plus7.service.api.sso.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.result.asThrowable
import tv.arte.plus7.persistence.database.DatabaseCleaner
import tv.arte.plus7.persistence.database.VideoPositionManager
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.service.FavouriteManager
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository
import tv.arte.plus7.util.userstatus.UserStatusManager
import zj.a_2

/**
 * Collaborators arrive through the constructor, so WorkManager needs a WorkerFactory that supplies
 * them; the default factory only passes context and params.
 */
class MyArteSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val preferenceFactory: PreferenceFactory,
    private val userStatusManager: UserStatusManager,
    private val repository: MyArteRepository,
    private val favouriteManager: FavouriteManager,
    private val videoPositionManager: VideoPositionManager,
    private val databaseCleaner: DatabaseCleaner
) : CoroutineWorker(context, params) {

    // Language is read lazily from the preferences on first use
    private val language: Lazy<RequestParamValues.Lang> = lazy {
        // Evaluated once per worker instance, so favourites, positions and cleanup all share one
        // language id.
        preferenceFactory.languagePreferences().currentLanguage()
    }

    /** Syncs favourites and last viewed positions if the user is signed in. */
    override suspend fun doWork(): Result {
        // Only signed-in users are synced
        val userStatus = userStatusManager.suspendRefreshUserStatus(forceRefresh = false)
        if (userStatus.newUserStatus != UserStatus.SIGNED_IN) {
            // A user who is not signed in yields failure, not retry.
            return Result.failure()
        }

        return doSync()
    }

    private suspend fun doSync(): Result {
        // Fetched once; favourites and last viewed both come from this single response.
        val syncUserData = repository.getSyncUserData()
        return if (syncUserData is ApiResult.Success) {
            // Update all local favourites if they exist
            syncUserData.data.favorites?.let { remoteFavourites ->
                if (favouriteManager.languageId == language.value.languageId) {
                    // Collects ids present both locally and remotely; example: local A,B and
                    // remote B,C remove A, keep B here and create C below.
                    val validProgramIds = mutableListOf<String>()

                    try {
                        // Remove all outdated favourites from DB:
                        // Iterate all local favourites and check if they are present remotely. If not, remove from local DB
                        favouriteManager.favouriteDao.getLocalFavourites(language.value.languageId)
                            .forEach { localFavourite ->
                                if (!remoteFavourites.contains(element = localFavourite.programId)) {
                                    favouriteManager.removeLocalFavourite(
                                        programId = localFavourite.programId,
                                        deleteProgram = false
                                    )
                                } else {
                                    validProgramIds.add(element = localFavourite.programId)
                                }
                            }

                        // Add all favourites that are present remotely but are not saved in DB yet
                        remoteFavourites.forEach { remoteProgramId ->
                            if (remoteProgramId !in validProgramIds) {
                                favouriteManager.createLocalFavorite(
                                    timestamp = favouriteManager.serverTimeProvider.currentTime().toMilliseconds(),
                                    programId = remoteProgramId
                                )
                            }
                        }
                        Result.success()
                    } catch (exception: Exception) {
                        a_2.a.d(exception, "Error while updating local DB favourites")
                        Result.failure()
                    }
                } else {
                    a_2.a.e(
                        "Could not update local favourites because of languageID mismatch. " +
                            "FavouriteManager Language = ${favouriteManager.languageId}, " +
                            "preferences language = ${language.value.languageId}"
                    )
                    Result.failure()
                }
            }

            // Save all last viewed into database
            syncUserData.data.lastViewed?.let { lastViewed ->
                lastViewed.forEach {
                    // Null or negative values are skipped; for example 0 is written, while -1 and
                    // null are not.
                    val position = it.secondsViewed?.toInt()
                    if (position != null && position >= 0) {
                        videoPositionManager.writePositionToDb(
                            position = position,
                            languageId = language.value.languageId,
                            programId = it.programId
                        )
                    }
                }

                // Execute database cleanup
                databaseCleaner.deleteOldLastViewed(language.value.languageId)
            }

            // Returned for any successful fetch, including one with neither favourites nor last
            // viewed.
            Result.success()
        } else {
            // Any non-Success result ends here, and the worker reports failure.
            a_2.a.d(syncUserData.asThrowable(), "MyArteSyncWorker failed to do sync")
            Result.failure()
        }
    }
}

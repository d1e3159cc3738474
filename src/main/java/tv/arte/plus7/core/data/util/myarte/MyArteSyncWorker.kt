/*
 * Runs as a background WorkManager job that copies the signed-in user's MyArte data into local
 * storage. doWork checks sign-in status first, then doSync fetches the sync data while a child
 * coroutine refreshes the stored club user id and the Airship named user. Favourites are
 * reconciled against the server list. Each last-viewed entry is reported to the Fire TV reporter
 * and written to the position database, and then old last-viewed rows are cleaned. The language
 * preference is read lazily and shared by every step.
 */
package tv.arte.plus7.core.data.util.myarte

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.auth.AuthManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.AppLogger
import playback.FireTvPlaybackReporter
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.toException
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import java.util.concurrent.TimeUnit

class MyArteSyncWorker(
    context: Context,
    params: WorkerParameters,
    val preferenceFactory: PreferenceFactory,
    private val userStatusManager: AuthManager,
    private val repository: MyArteRepository,
    private val favouriteManager: FavouriteManager,
    private val videoPositionManager: VideoPositionManager,
    private val databaseCleaner: DatabaseCleaner,
    private val fireTvPlaybackReporter: FireTvPlaybackReporter,
    private val airshipSDK: AirshipSDK,
    private val ssoAccountManager: SsoAccountManager,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val state = userStatusManager.fetchUserStatus(false)
        // Any status other than SIGNED_IN, including a null state, ends the job as a failure
        // without syncing anything.
        return if (state?.userStatus == UserStatus.SIGNED_IN) {
            doSync()
        } else {
            Result.failure()
        }
    }

    /**
     * Lazy, so the preference is read at most once per worker and only when a step first needs it;
     * favourites, positions and cleanup then all use the same language id.
     */
    private val languageLazy: Lazy<RequestParamValues.Lang> = lazy { preferenceFactory.languagePreferences.getLanguage() }

    private suspend fun doSync(): Result = supervisorScope {
        // Runs as a child of supervisorScope, so a failure here does not cancel the main sync;
        // supervisorScope still waits for it before the Result is returned.
        launch { updateRemoteUserIdIfNeeded() }
        when (val result = repository.getSyncUserData()) {
            is Result2.Success -> {
                // The Result from updateLocalFavourites is ignored, so a language mismatch or
                // database error there still lets the worker succeed.
                result.data.favorites?.let {
                    updateLocalFavourites(it)
                }

                // update local play positions
                result.data.lastViewed?.let { lastViewed ->
                    lastViewed.forEach {
                        it.secondsViewed?.let{
                                currentTime ->
                            if (currentTime < 0) {
                                // Skips only this entry; return@let leaves the let block and the
                                // forEach moves on to the next item.
                                return@let
                            }

                            var lastViewedUpdatedAt: Long? = null
                            // Seconds become milliseconds for the reporter, e.g. 90 seconds is
                            // reported as 90000.
                            fireTvPlaybackReporter.reportPosition(
                                TimeUnit.SECONDS.toMillis(currentTime.toLong()), it.programId)

                            // If updatedAt cannot be parsed, the position is still written, with a
                            // null timestamp.
                            try {
                                lastViewedUpdatedAt = ArteDate.from(it.updatedAt,
                                    ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
                            } catch (e: Exception) {
                            }
                            videoPositionManager.writePositionToDb(currentTime,
                                languageLazy.value.languageId,lastViewedUpdatedAt,it.programId)
                        }
                    }

                    // Cleanup runs only when the server sent a non-null lastViewed list.
                    databaseCleaner.deleteOldLastViewed(languageLazy.value.languageId)
                }
                return@supervisorScope Result.success()
            }

            else -> {
                AppLogger.e(result.toException(), "MyArteSyncWorker failed to do sync")
                return@supervisorScope Result.failure()
            }
        }
    }

    private suspend fun updateLocalFavourites(onlineFavourites: List<String>): Result {
        val favouriteManagerLanguage = favouriteManager.languageId
        val preferenceLanguage = languageLazy.value.languageId
        // Favourites are stored per language, so sync is refused when the manager's language
        // differs from the preference language rather than writing rows under the wrong one.
        if (favouriteManagerLanguage != preferenceLanguage) {
            AppLogger.e("Could not update local favourites because of languageID mismatch. FavouriteManager Language = " +
                    "$favouriteManagerLanguage, preferences language = $preferenceLanguage")
            return Result.failure()
        }

        // Holds ids found both locally and online, so the second pass creates only the missing
        // ones. Example: local [a, b] and online [b, c] removes a, keeps b and creates c.
        val doneFavs = mutableListOf<String>()
        try {
            favouriteManager.favouriteDao.getProgramIds(languageLazy.value.languageId).forEach { programId ->
                if (!onlineFavourites.contains(programId)) {
                    // is in local FAV but not in online FAV
                    // the program was removed from my-arte -> remove local too
                    favouriteManager.removeFavourite(programId, false)
                } else {
                    doneFavs.add(programId)
                }
            }
            onlineFavourites.forEach { programId ->
                if (!doneFavs.contains(programId)) {
                    // is not in local FAV but in online FAV
                    // the program was set as favourite online -> set local too
                    favouriteManager.createLocalFavorite(
                        favouriteManager.serverTimeProvider.currentDate().toMilliseconds(),
                        programId
                    )
                }
            }
            return Result.success()
        } catch (e: Exception) {
            AppLogger.e(e, "Error while updating local DB favourites")
            return Result.failure()
        }
    }

    private suspend fun updateRemoteUserIdIfNeeded() {
        // Without an access token the update is skipped silently.
        val ssoFlowResult = ssoAccountManager.getAccessToken() ?: return
        val result = repository.getUser(ssoFlowResult)
        if (result is Result2.Success) {
            val userIdInServer = result.data.userId ?: return
            val clubPreferences = preferenceFactory.clubPreferences
            val userIdInPreferences = clubPreferences.preferences.getString("club.user_id", null)
            // Stores the id and updates Airship only when it changed, e.g. a stored null with
            // server id "x" triggers both writes.
            if (userIdInPreferences != userIdInServer) {
                clubPreferences.preferences.putString("club.user_id", userIdInServer)
                airshipSDK.setNamedUser(userIdInServer)
            }
        }
    }
}

/*
 * Stores, per language, how far each program has been watched, using a local database table that
 * is filled from SSO teaser data and cleared both remotely and locally. Reads go straight to the
 * DAO, filtered by the current language id. Writes and deletes are launched as coroutines on the
 * bound scope through launchAsyncTryCatch, and database work switches to the IO dispatcher, so
 * these calls return before the work is done.
 */
package tv.arte.plus7.core.data.repository.videoposition

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import android.content.Context
import app.db.query.DeleteLastViewed
import app.db.query.LastViewed
import playback.PlaybackCallback
import util.createScope
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import tv.arte.plus7.core.common.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.database.dao.LastViewedDao
import tv.arte.plus7.core.model.sso.SSOTeaserModel
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.preferences.PreferenceFactory

class VideoPositionManager(
    val context: Context,
    val preferenceFactory: PreferenceFactory,
    val ssoService: SSOService,
    val videoPositionDao: LastViewedDao,
    val dispatcherProvider: DispatcherProvider,
    val serverTimeProvider: ServerTimeProvider,
    val tracker: PlaybackCallback,
) : BoundCoroutineDelegate(createScope()) {

    /**
     * Read from language preferences on every access, so a language change affects all later
     * queries and writes.
     */
    val languageId : Int
        get() = preferenceFactory.languagePreferences.getLanguage().languageId

    fun observePositions() = videoPositionDao.observeByLanguage(languageId)

    fun getProgressLiveData(programId: String?): LiveData<LastViewed?> {
        return liveData(dispatcherProvider.ioDispatcher) {
            // emitSource forwards the DAO's observed value, so the LiveData updates whenever the
            // stored row changes; a null programId is queried as an empty string.
            emitSource(videoPositionDao.observeLastViewed(languageId, programId.orEmpty()))
        }
    }

    suspend fun getWatchedPosition(programId: String?) = withContext(dispatcherProvider.ioDispatcher) {
        // A program with no stored row reports 0 seconds.
        videoPositionDao.getSeconds(programId.orEmpty(), languageId) ?: 0
    }

    fun updateFromSSOObject(teaser: SSOTeaserModel) {
        launchAsyncTryCatch({
            withContext(dispatcherProvider.ioDispatcher) {
                val tvPreferences = preferenceFactory.artePreferences

                val lastViewedId = tvPreferences.sharedPreferences.getString("club.last_program_id", null)
                val remoteId = teaser.programId
                val sso = teaser.lastViewed

                // Nothing is written when the teaser has no id or viewed seconds, or when its id
                // equals the program saved under "club.last_program_id".
                if (remoteId == null || sso == null || sso.secondsViewed == null || lastViewedId == remoteId)
                    return@withContext

                var isNewItem = true

                val cached = videoPositionDao.getSeconds(remoteId, languageId)
                // isNewItem becomes false only when the cached seconds equal the remote seconds,
                // for example 120 stored and 120 received.
                if (cached != null && cached == sso.secondsViewed) {
                    isNewItem = false
                }

                val progress = sso.secondsViewed

                if (progress != null) {
                    if (isNewItem) {
                        TimeUnit.SECONDS.toMillis(progress.toLong())
                        TimeUnit.SECONDS.toMillis(teaser.durationInSeconds!!.toLong())
                    }
                    // in case for what ever reason we do not receive the remote time we need to have a fallback
                    val lastUpdated = try {
                        // If updatedAt fails to parse in the EMAC format, any exception falls back
                        // to the current server time.
                        ArteDate.from(sso.updatedAt, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
                    } catch (e: Exception) {
                        serverTimeProvider.currentDate().toMilliseconds()
                    }
                    // The language id is read again here, so the row is stored under the language
                    // active at this moment.
                    writePositionToDb(progress, languageId, lastUpdated, remoteId)
                }
            }
        })
    }

    /**
     * sso is a timestamp in milliseconds, and null means the current server time; a null remoteId
     * returns before anything is launched.
     */
    fun writePositionToDb(progress: Int, _languageId: Int, sso: Long?, remoteId: String?) {
        if (remoteId == null) return

        launchAsyncTryCatch({
            withContext(dispatcherProvider.ioDispatcher) {
                val timestamp = sso ?: serverTimeProvider.currentDate().toMilliseconds()
                videoPositionDao.insert(LastViewed(remoteId, _languageId, progress, timestamp))
            }
        })
    }

    /** Forgets the watched position of the program. */
    fun removePosition(programId: String) = delete(programId)

    /**
     * An empty id does nothing; the local deletion is launched only after the remote removal call
     * returns.
     */
    fun delete(programId: String) {
        launchAsyncTryCatch({
            if (programId.isNotEmpty()) {
                ssoService.removeLastViewed(programId)
                deleteTeaserFromDb(programId)
            }
        })
    }

    private fun deleteTeaserFromDb(programId: String?) {
        programId?.let {
            launchAsyncTryCatch({
                withContext(dispatcherProvider.ioDispatcher) {
                    // The local record is removed by upserting a DeleteLastViewed entry keyed by
                    // the program id.
                    videoPositionDao.upsert(DeleteLastViewed(it))
                }
            })
        }
    }

}

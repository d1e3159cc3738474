/*
 * Keeps playback positions in step between the SSO service and a local database, keyed by program
 * ID and the current language ID. Saving sends the position to the server and also writes a
 * timestamped row locally. Deleting removes it from both. Reads use only the local DAO, either
 * once or as LiveData. Work runs in coroutines started with launchAsyncTryCatch on the application
 * scope, and DAO calls switch to the IO dispatcher.
 */
package tv.arte.plus7.persistence.database

import android.content.Context
import scopes.AppScopes
import androidx.lifecycle.liveData
import entities.PositionEntity
import entities.ProgramIdKey
import kotlinx.coroutines.withContext
import tv.arte.plus7.prefs.SharedPrefs
import tv.arte.plus7.api.sso.SSOLastViewedRequestBody
import tv.arte.plus7.api.sso.SSOTeaserModel
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.api.sso.SsoApi
import tv.arte.plus7.service.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.servertime.ServerTimeProvider

class VideoPositionManager(
  private val context: Context,
  private val preferenceFactory: PreferenceFactory,
  private val ssoApi: SsoApi,
  private val lastViewedDao: LastViewedDao,
  private val dispatcherProvider: DispatcherProvider,
  private val serverTimeProvider: ServerTimeProvider) : BoundCoroutineDelegate(AppScopes.applicationScope()) {

  fun deletePosition(programId: String) {
    launchAsyncTryCatch {
      // An empty ID returns before any server or database call.
      if (programId.isEmpty()) return@launchAsyncTryCatch
      ssoApi.deleteLastViewed(programId)

      // delete database entry without waiting for it
      launchAsyncTryCatch {
        withContext(dispatcherProvider.io()) {
          lastViewedDao.deleteByKey(ProgramIdKey(programId))
        }
      }
    }
  }

  fun currentLanguageId() = preferenceFactory.languagePreferences.current().languageId

  /**
   * The language ID is read once when the block starts, so the forwarded DAO LiveData keeps the
   * language it began with.
   */
  fun observeProgress(programId: String) = liveData(dispatcherProvider.io()) {
    val livedata = lastViewedDao.observe(currentLanguageId(), programId)
    emitSource(livedata)
  }

  /**
   * Returns 0 when the DAO has no row for this program and language.
   */
  suspend fun getWatchedPosition(programId: String): Int {
    return withContext(dispatcherProvider.io()) {
      lastViewedDao.watchedSeconds(programId, currentLanguageId())
    }?.seconds ?: 0
  }

  fun savePosition(position: Int, programId: String) {
    val model = SSOLastViewedRequestBody(
      programId,
      position,
      preferenceFactory.languagePreferences.current().requestParam)

    launchAsyncTryCatch {
      ssoApi.saveLastViewed(model)
    }

    // The local write is separate from the server launch, so it happens whatever that call does.
    writePositionToDb(position, currentLanguageId(), programId)

    // happy films
    if (position > 300) {
      val happyFilms = HashSet(SharedPrefs.prefs(context).getStringSet("happy_films", HashSet<String>())!!)
      happyFilms.add(programId)
      SharedPrefs.prefs(context).edit().putStringSet("happy_films", happyFilms).apply()
      SharedPrefs.sync(context)
    }
  }

  fun updateFromSsoObject(teaser: SSOTeaserModel) {
    launchAsyncTryCatch {
      withContext(dispatcherProvider.io()) {
        val currentProgramId = preferenceFactory.videoPreferences.currentProgramId()
        val lastViewed = teaser.lastViewed ?: return@withContext
        lastViewed.secondsViewed ?: return@withContext
        // Only a teaser whose program ID differs from the stored current one is written, so the
        // program that is current keeps its local position.
        if (teaser.programId != null && currentProgramId != teaser.programId) {
          withContext(dispatcherProvider.main()) {
            writePositionToDb(lastViewed.secondsViewed!!, currentLanguageId(), teaser.programId)
          }
        }
      }
    }
  }

  private fun writePositionToDb(position: Int, languageId: Int, programId: String?) {
    // The server timestamp is taken when this is called, before the async insert runs.
    val now = serverTimeProvider.currentServerTime().toMilliseconds()
    programId?.let {
      launchAsyncTryCatch {
        withContext(dispatcherProvider.io()) {
          val key = PositionEntity(it, languageId, position, now)
          lastViewedDao.insert(key)
        }
      }
    }
  }

}

package tv.arte.plus7.core.data.repository.myarte

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.db.query.LocalDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tracking.ZoneTrackingData
import app.ralsano.UnauthorizedResultMapper
import app.DownloadList
import logging.AppLogger
import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.flatMapSuspend
import tv.arte.plus7.core.model.yoti.YotiSessionContainer

class MyArteRepository {
    suspend fun deleteUser() = executeRequest { requestUserDeletion() }

    suspend fun getCountries() = executeRequest { requestCountryList() }

    fun getDownloads(limit: Int, isSlider: Boolean): LiveData<DownloadList> =
        liveData {
            val liveDownloads: LiveData<List<LocalDownload>> =
                try {
                    downloadsDao.observeDownloads(
                        preferenceFactory.appPreferences().currentLanguage().languageId,
                        limit,
                        4,
                        1,
                        1
                    )
                } catch (e: Exception) {
                    AppLogger.error(e, "Failed to retrieve downloads live data from database")
                    CrashHandler.logException(e, "Failed to retrieve downloads live data from database")
                    // If the database query throws, an empty list is emitted so observers still
                    // receive a DownloadList instead of nothing.
                    liveData { emit(emptyList()) }
                }
            // Each new database emission rebuilds the list, so the result follows download changes
            // for as long as it is observed.
            val result = liveDownloads.switchMap {
                liveData { emit(createDownloadList(it, isSlider)) }
            }
            emitSource(result)
        }

    suspend fun getFavorites(
        limit: Int,
        page: Int,
        zoneData: ZoneTrackingData,
    ) = executeRequest { requestFavorites(limit, page) }
        .let { result ->
            val showSeeMoreTeaser = page == 1
            // Mapping runs on Dispatchers.Default, off the caller's thread; the see-more teaser is
            // only requested for the first page.
            withContext(Dispatchers.Default) {
                result.fold(
                    FavoritesCallback(this@MyArteRepository, limit, showSeeMoreTeaser, zoneData),
                    UnauthorizedResultMapper(1)
                )
            }
        }


    suspend fun getYotiSession() = safeApiCall({ requestSSOYotiSession() }, "").flatMapSuspend { sessionSso ->
        logYotiMessage("Retrieving Doc scan session from Yoti")
        // The doc scan request needs the SSO session id, so the SSO call must run first.
        val result = safeApiCall({ requestYotiDocScanSession(sessionSso.id) }, "Error while doing request")
        result.flatMapSuspend {
            logYotiMessage("Doc scan session successfully retrieved")
            Result2.Success(
                YotiSessionContainer(
                    sessionSsoId = sessionSso.id,
                    sessionId = it.sessionId,
                    token = it.token,
                )
            )
        }.also {
            // This check sits inside the SSO lambda, so it only logs failures of the doc scan
            // step.
            if (it is Result2.Error)
                logYotiMessage("Doc scan session failed")
        }
    }
}

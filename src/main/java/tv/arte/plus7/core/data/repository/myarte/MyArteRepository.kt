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
}

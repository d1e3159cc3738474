package tv.arte.plus7.mobile.service.offline

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.settings2.BuildConfigValues
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import app.emac.EmacRootResult
import app.db.query.DownloadDeleteProgramIdLanguage
import app.db.query.DownloadQueryInfo
import app.db.query.DownloadQueryProgramVersions
import app.db.query.DownloadQueryStatus
import app.db.query.DownloadQueryStreamInfo
import app.db.query.DownloadUpdateEmacRootVersion
import app.db.query.DownloadUpdatePlaylistVersion
import app.db.query.DownloadUpdateStatus
import app.db.query.DownloadUpdateStatusSizeDownAtAvailability
import app.db.query.DownloadUpdateVideoConfigVersion
import app.db.query.LocalDownload
import app.db.query.DownloadUpdateStatusAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import logging.AppLogger
import stream.StreamVariant
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.coroutine.GlobalCoroutineDelegate
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.database.dao.DownloadDao
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * Tracks the status of downloads. Updates the DB accordingly and notify the subscribed callbacks
 */
class ArteVideoDownloadManager internal constructor(
    internal val context: Context,
    internal val dispatcher: DispatcherProvider,
    internal val downloadsDao: DownloadDao,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    internal val downloadManager: DownloadManager,
    internal val preferenceFactory: PreferenceFactory,
    internal val serverTimeProvider: ServerTimeProvider,
    private val databaseCleaner: DatabaseCleaner,
    private val buildConfigValues: BuildConfigValues,
    internal val objectMapper: ObjectMapper,
) : GlobalCoroutineDelegate(), DownloadManager.Listener {

    /**
     * In-memory view of the download index keyed by request URI. An entry in STATE_FAILED counts
     * as absent for canStartDownload, getDownloadRequest and startDownloadingProgram, so a failed
     * download can be started again.
     */
    internal val downloadsByUri = HashMap<Uri, Download>()

    /**
     * CopyOnWriteArraySet lets listeners be added or removed while callbacks iterate, and ignores
     * duplicate registrations.
     */
    val listeners: CopyOnWriteArraySet<DownloadStatusListener> by lazy {
        CopyOnWriteArraySet<DownloadStatusListener>()
    }

    private val renderersFactory: RenderersFactory? by lazy {
        DefaultRenderersFactory(context)
    }

    internal val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Filled at construction so lookups cover downloads persisted earlier. A read failure is only
     * logged and leaves the map empty.
     */
    init {
        loadTrackedDownloads()
    }

    private fun loadTrackedDownloads() {
        try {
            // use closes the cursor even when reading a download throws.
            downloadManager.downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download = loadedDownloads.download
                    downloadsByUri[download.request.uri] = download
                }
            }
        } catch (e: IOException) {
            AppLogger.error(e, "Failed to load tracked downloads")
        }
    }

    /**
     * Returns the delay in milliseconds until a downloaded program is removed: the remaining
     * availability of the program, limited to 72 hours minus the duration of the video.
     *
     * @param programId Identifier for the program that should be used to determine its duration.
     * @param languageId language ID for the video.
     *
     * @return Remaining time in milliseconds until the download can be removed.
     */
    private suspend fun getExpirationDelay(timeMillis: Long, programId: String, languageId: Int): Long {
        val downloadEntry = downloadsDao.getEntry(programId, languageId) as DownloadQueryStreamInfo?
        val durationSeconds = downloadEntry?.videoDuration ?: 0

        // With no DB entry, or no availableUntil, validity is 0, so the delay is 0 whenever the
        // cap is positive.
        val validity: Long = (downloadEntry?.availableUntil?.minus(timeMillis) ?: 0L)
        val shift =
            if (buildConfigValues.isDebug() &&
                preferenceFactory.debugPreferences.preferences.getBoolean("debug.USE_EXPIRE_DATE_IN_MINUTES", false)
            ) {
                // Debug-only switch that makes downloads expire two minutes after scheduling,
                // ignoring the video duration.
                TimeUnit.MINUTES.toMillis(2)
            } else {
                TimeUnit.HOURS.toMillis(72) -
                    TimeUnit.SECONDS.toMillis(durationSeconds.toLong())
            }
        // The delay is the smaller of the remaining availability and the 72-hour cap minus the
        // video length. Example: availableUntil 10 days ahead, duration 3600 s; the cap is
        // 259,200,000 - 3,600,000 = 255,600,000 ms (71 h), which is below 864,000,000, so 71 h is
        // returned. A past availableUntil gives a negative value.
        return if (validity < shift) validity else shift
    }

    /**
     * Reads a serialized [EmacRoot].
     * @param json serialized [EmacRoot]
     * @param fromCache flag handed over to the result
     */
    internal fun parseEmacRoot(json: String, fromCache: Boolean): EmacRootResult.Success {
        val stream = ByteArrayInputStream(json.toByteArray(StandardCharsets.UTF_8))
        // A JSON literal null makes readValue return null, and the !! turns that into an
        // exception. getEmacRoot then returns a Failure.
        val root = objectMapper.readValue(stream, EmacRoot::class.java)!!
        return EmacRootResult.Success(root, fromCache)
    }

    /**
     * Evaluates that a download of a video can be started or not.
     * @param programId identifier of the program to download
     * @param url url to download
     * @return `true` when download can be started, `false` when the content is either scheduled to be downloaded or if it has been already downloaded
     */
    fun canStartDownload(programId: String?, url: String?): Boolean {
        // A null or empty id or URL skips the lookup and allows the download.
        if (!programId.isNullOrEmpty() && !url.isNullOrEmpty()) {
            val download = downloadsByUri[Uri.parse(url)]
            if (download != null && download.state != Download.STATE_FAILED) return false
        }

        return true
    }

    /**
     * Determines whether or not the download of the program ID should be deleted.
     *
     * @param programId Program ID of the download to consider
     *
     * @return `true` whether if the download should be removed, otherwise `false`
     */
    internal suspend fun shouldDeleteDownload(programId: String): Boolean =
        getDownloadStatus(programId) == ArteVideoDownloadStatus.DOWNLOAD_QUEUED_MANUAL_DELETE

    /**
     * Ask the [ArteVideoDownloadService] to remove a download
     * @param foreground whether if the service needs to start on foreground or not
     * @param programId identifier of the program to remove
     */
    internal fun removeDownloadViaService(programId: String, foreground: Boolean) {
        try {
            val intent = Intent(context, ArteVideoDownloadService::class.java)
                .setAction(DownloadService.ACTION_REMOVE_DOWNLOAD)
                .putExtra(DownloadService.KEY_FOREGROUND, foreground)
                .putExtra(DownloadService.KEY_CONTENT_ID, programId)
            if (foreground) {
                // A foreground start needs startForegroundService from Android O on. Any failure
                // to start the service is logged and reported, not rethrown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } else {
                context.startService(intent)
            }
        } catch (exception: Exception) {
            AppLogger.error(exception, "Error removing download via service")
            CrashHandler.logError("Error removing download via service", exception)
        }
    }

    /**
     * Prepares a [DownloadHelper] to determine whether or not the stream can be downloaded
     * @param programId program id to update in the database
     * @param uri uri of the stream to download
     * @param callback callback responsible for notifying the result (`true` if the download can start, `false` otherwise)
     */
    internal fun prepareDownloadHelper(
        programId: String,
        languageId: String,
        uri: Uri,
        callback: ResultCallback
    ) {
        val downloadHelper = DownloadHelper.forMediaItem(
            context,
            MediaItem.fromUri(uri),
            renderersFactory,
            httpDataSourceFactory,
        )
        downloadHelper.prepare(DownloadHelperCallback(downloadHelper, this, programId, languageId, callback))
    }

    fun invalidateProgram(
        programId: String,
        removeDownload: Boolean,
        languageId: String? = null,
        foreground: Boolean = false,
    ) {
        // The program is always marked EXPIRED. The files are removed only when removeDownload is
        // true.
        launchSafely(
            block = {
                updateDownloadStatus(programId, languageId, ArteVideoDownloadStatus.DOWNLOAD_EXPIRED)
                if (removeDownload) {
                    removeDownloadViaService(programId, foreground)
                }
            },
            onError = {},
        )
    }

    fun startDeletingProgram(
        programId: String,
        languageId: String? = null,
        foreground: Boolean = true,
    ) {
        launchSafely(
            block = {
                updateStatus(
                    programId,
                    resolveLanguageId(languageId),
                    ArteVideoDownloadStatus.DOWNLOAD_QUEUED_MANUAL_DELETE.statusId,
                    null,
                )
                removeDownloadViaService(programId, foreground)
            },
            onError = {},
        )
    }

    override fun onInitialized(downloadManager: DownloadManager) {
        val requirements =
            if (preferenceFactory.downloadPreferences.preferences.getBoolean("download.USE_MOBILE_DATA", false)) {
                Requirements(Requirements.NETWORK)
            } else {
                Requirements(Requirements.NETWORK_UNMETERED)
            }
        // Up to Android R, requirements go to the service by intent and downloads are resumed
        // explicitly. On newer versions they are set directly on the manager. Without the
        // mobile-data preference, only unmetered networks are allowed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            try {
                context.startService(
                    Intent(context, ArteVideoDownloadService::class.java)
                        .setAction(DownloadService.ACTION_SET_REQUIREMENTS)
                        .putExtra(DownloadService.KEY_FOREGROUND, false)
                        .putExtra(DownloadService.KEY_REQUIREMENTS, requirements),
                )
            } catch (exception: Exception) {
                AppLogger.error(exception, "Error sending requirements in onInitialized")
                CrashHandler.logError("Error sending requirements in onInitialized", exception)
            }
            resumeDownloads()
        } else {
            downloadManager.requirements = requirements
        }
    }

    /**
     * Renews the download when a validated internet connection is available. Otherwise the
     * availability is updated locally and the deletion of the download is scheduled.
     *
     * @param programId Program ID to update
     * @param isDebugCall when `true`, nothing is updated without a connection
     */
    fun checkNetworkAndUpdateAvailability(programId: String, isDebugCall: Boolean) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: Network? = connectivityManager?.activeNetwork
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
        // Renewal needs a network that offers internet and is validated by the system. Otherwise
        // the stored availability is recalculated and the deletion is scheduled locally.
        if (
            networkCapabilities != null &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            renewDownload(programId)
        } else {
            if (!isDebugCall) {
                launchSafely(
                    block = {
                        val languageId = resolveLanguageId(null)

                        val durationUntilExpiration = getExpirationDelay(
                            serverTimeProvider.currentDate().toMilliseconds(),
                            programId,
                            languageId,
                        )
                        val expirationTime = serverTimeProvider.currentDate().toMilliseconds() + durationUntilExpiration
                        downloadsDao.updateOrder(
                            DownloadUpdateStatusAvailability(
                                programId,
                                languageId,
                                ArteVideoDownloadStatus.DOWNLOAD_COMPLETED.statusId,
                                expirationTime,
                            ),
                        )

                        preferenceFactory.downloadPreferences.preferences
                            .putBoolean("download.KEY_OFFLINE_VIDEOS_TO_RENEW", true)

                        scheduleDeletionWork(durationUntilExpiration, programId, languageId.toString(), false)
                    },
                    onError = {},
                )
            }
        }
    }

    /**
     * Deletes all the downloads there are from the application and take the proper steps.
     */
    fun deleteAllDownloadRecords() {
        // The cache, the download manager and the DB are cleared first. Then pending deletion and
        // expiration workers are cancelled, so none of them runs on the emptied records.
        downloadsByUri.clear()
        downloadManager.removeAllDownloads()
        databaseCleaner.deleteAllDownloads()

        try {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelAllWorkByTag("ArteVideoDownloadManager.deletionWorkerTag")
            workManager.cancelAllWorkByTag("ArteVideoDownloadManager.expirationWorkerTag")
        } catch (e: IllegalStateException) {
            // WorkManager.getInstance throws IllegalStateException when it is not initialized. The
            // cancellation is then skipped after logging.
            AppLogger.errorMessage("deleteAllDownloadRecords: error while cancelling WorkManager work.")
        }
    }

    /**
     * Deletes manually the download directory.
     *
     * @param path Path to the folder containing all the downloads
     */
    fun deleteDownloadDirectoryManuallyAfterReset(path: String) {
        launchSafely(
            block = {
                withContext(dispatcher.ioDispatcher) {
                    val downloadDir = File(path)
                    if (downloadDir.exists()) {
                        // The return value of deleteRecursively is ignored, so a partly deleted
                        // directory is not reported.
                        downloadDir.deleteRecursively()
                    }
                }
            },
            onError = {},
        )
    }

    /**
     * Remove the media download
     * @param programId identifier of the program to delete
     * @param languageId language identifier of the video to delete
     */
    fun deleteProgramRecord(programId: String, languageId: String?) {
        launchSafely(
            block = {
                downloadsDao.countForEntry(DownloadDeleteProgramIdLanguage(programId, resolveLanguageId(languageId)))
            },
            onError = {},
            onComplete = {
                for (listener in listeners) {
                    listener.onDownloadStatusChanged(programId, ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT)
                }
            },
        )
    }

    /**
     * Obtain Arte Player Data from database
     * @param requestId Request id to be used to retrieve the data
     * @return Arte Player Data when it is already stored in the database, `null` otherwise
     */
    suspend fun getArtePlayerData(requestId: String): PlayerVideoResult? {
        val artePlayerData = kotlin.jvm.internal.Ref.ObjectRef<PlayerVideoResult?>()
        try {
            withContext(dispatcher.ioDispatcher) {
                // Any DB or mapping error is logged and reported, and the result stays null.
                ArtePlayerDataLoader.load(this@ArteVideoDownloadManager, requestId, artePlayerData)
            }
        } catch (exception: Exception) {
            "Error while getting ArtePlayerData: ${exception.message}".let {
                AppLogger.warn(exception, it)
                CrashHandler.recordException(exception, it)
            }
        }
        return artePlayerData.element
    }

    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        val download = downloadsByUri[uri]
        return if (download != null && download.state != Download.STATE_FAILED) download.request else null
    }

    /**
     * Gets the download status of the video.
     *
     * @param programId Requested program ID from which the status needs to be queried from the database.
     * @return [ArteVideoDownloadStatus.CANNOT_BE_DOWNLOADED] when the program ID is null,
     * [ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT] when there is no database entry for the program,
     * otherwise the stored status, where a completed download that is no longer valid is marked as expired.
     */
    suspend fun getDownloadStatus(programId: String?): ArteVideoDownloadStatus {
        if (programId == null) return ArteVideoDownloadStatus.CANNOT_BE_DOWNLOADED
        val languageId = resolveLanguageId(null)

        val entry = downloadsDao.getStatus(programId, languageId) as DownloadQueryStatus?
        if (entry == null) {
            return ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT
        } else {
            var status = ArteVideoDownloadStatus.StatusLookup.fromStatusId(entry.downloadStatus)

            // Prevents us from seeing the UI state being "Completed" at the same time the download is already expired.
            if (status == ArteVideoDownloadStatus.DOWNLOAD_COMPLETED && !isDownloadExpired(entry)) {
                status = ArteVideoDownloadStatus.DOWNLOAD_EXPIRED
                // The write is launched rather than awaited, so the EXPIRED status is returned
                // before the DB holds it. Listeners are not told, because the caller already
                // receives the new status.
                updateDownloadStatus(programId, null, status, notifyListeners = false)
            }
            return status
        }
    }

    suspend fun getEmacRoot(programId: String): EmacRootResult {
        // Stays Failure(false) when there is no usable stored page or reading it throws; the
        // stored page of a completed or expired download is read by EmacRootLoader.
        var result: EmacRootResult = EmacRootResult.Failure(false)
        try {
            withContext(dispatcher.ioDispatcher) {
                result = loadStoredEmacRoot(programId, result)
            }
        } catch (exception: Exception) {
            CrashHandler.report(exception)
        }
        return result
    }

    /** The stored page of [programId] as EmacRootLoader reads it; [absent] when it sets none. */
    private suspend fun loadStoredEmacRoot(programId: String, absent: EmacRootResult): EmacRootResult {
        val emacDBRequest = kotlin.jvm.internal.Ref.ObjectRef<EmacRootResult>()
        emacDBRequest.element = absent
        EmacRootLoader.load(this, programId, emacDBRequest)
        return emacDBRequest.element
    }

    /**
     * Get number of videos whose download are already stored locally.
     * @return number of downloaded videos that can be played offline
     */
    suspend fun getNumDownloadedVideos(): Int =
        withContext(dispatcher.ioDispatcher) { downloadsDao.countByLanguage(resolveLanguageId(null)) }

    /**
     * Get the downloaded programs whose EMAC data needs to be synced.
     */
    suspend fun getOutdatedEmacProgramIds(): List<DownloadQueryProgramVersions> {
        val outdatedPrograms = ArrayList<DownloadQueryProgramVersions>()
        // All language ids are passed as one comma-separated string.
        val languages = RequestParamValues.Lang.entries.map { it.languageId }.joinToString(separator = ",")
        withContext(dispatcher.ioDispatcher) {
            outdatedPrograms.addAll(downloadsDao.getPage(languages, "4".toInt(), "1".toInt(), "1".toInt()))
        }
        return outdatedPrograms
    }

    /**
     * @return the sum of the total size of all downloaded content.
     */
    suspend fun getTotalDownloadsSize(): Long {
        val queryTotal = withContext(dispatcher.ioDispatcher) { downloadsDao.getSummary() }
        return queryTotal?.totalSize ?: 0L
    }

    suspend fun isAnyDownloadAvailable(): Boolean {
        val queryAnyDownload = withContext(dispatcher.ioDispatcher) { queryAnyDownload(this@ArteVideoDownloadManager) }
        return queryAnyDownload != null
    }

    /**
     * Notifies the callback whether any download is found in the DB.
     */
    fun isAnyDownloadAvailable(callback: ResultCallback) {
        // Any error reports false, so callers always get an answer.
        launchSafely(
            block = { callback.onResult(isAnyDownloadAvailable()) },
            onError = { callback.onResult(false) },
        )
    }

    /**
     * Checks whether a download can still be played
     *
     * @param queryInfo the data object from the table Downloads
     * @return `true` when the video and its duration still end before the availability of the download
     */
    internal fun isDownloadExpired(queryInfo: DownloadQueryInfo): Boolean {
        val now = serverTimeProvider.currentDate().toMilliseconds()
        val endOfVideo = TimeUnit.SECONDS.toMillis(queryInfo.videoDuration.toLong()) + now

        // Returns true only while the video, started now and watched to the end, still finishes
        // before availableUntil. When availableUntil is 0, videoAvailability is the limit instead.
        // Example: now 1,000,000 ms, duration 600 s, so endOfVideo is 1,600,000; with
        // availableUntil 2,000,000 the result is true, and with 1,500,000 it is false.
        return (queryInfo.availableUntil == 0L && endOfVideo < queryInfo.videoAvailability) ||
            (endOfVideo < queryInfo.availableUntil)
    }

    fun maybeRenewDownloads() {
        // In debug-minutes mode, downloads are never renewed from here, so the two-minute expiry
        // always takes effect.
        if (buildConfigValues.isDebug() &&
            preferenceFactory.debugPreferences.preferences.getBoolean("debug.USE_EXPIRE_DATE_IN_MINUTES", false)
        ) return

        AppLogger.debug("maybeRenewDownloads: checking all downloads.")
        // Only acts after an offline availability update has set the renew flag, and only with a
        // validated connection. It then just asks the service to resume downloads.
        if (!preferenceFactory.downloadPreferences.preferences.getBoolean("download.KEY_OFFLINE_VIDEOS_TO_RENEW", false)) return
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: Network? = connectivityManager?.activeNetwork
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)

        if (
            networkCapabilities != null &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            launchSafely(
                block = { resumeDownloads() },
                onError = {},
            )
        }
    }

    fun restartFailedDownload(
        programId: String,
        programTitle: String,
        callback: ResultCallback,
    ) {
        launchSafely(
            block = {
                removeDownloadViaService(programId, false)
                restartFailedDownloadInBackground(programId, programTitle, callback)
            },
            onError = { restartFailedDownloadErrorHandler(callback) },
        )
    }

    /**
     * Asks the [ArteVideoDownloadService] to resume the downloads.
     */
    fun resumeDownloads() {
        try {
            context.startService(
                Intent(context, ArteVideoDownloadService::class.java)
                    .setAction(DownloadService.ACTION_RESUME_DOWNLOADS)
                    .putExtra(DownloadService.KEY_FOREGROUND, false),
            )
        } catch (exception: Exception) {
            AppLogger.error(exception, "Error resuming downloads")
            CrashHandler.logError("Error resuming downloads", exception)
        }
    }

    /**
     * Creates a one time worker that deletes the downloaded content after the given delay
     * @param downloadExpirationTimeInMillis time to schedule the work to remove the download
     * @param programId program id of the video to delete
     * @param languageId language id of the video to delete
     * @param isDownloadExpired whether the deletion is forced; such work replaces pending work for the same program
     */
    fun scheduleDeletionWork(
        downloadExpirationTimeInMillis: Long,
        programId: String,
        languageId: String? = null,
        isDownloadExpired: Boolean,
    ) {
        // Used only for the worker input. An absent argument falls back to the current language
        // preference.
        val finalLanguageId = languageId ?: preferenceFactory.languagePreferences.getLanguage().languageId.toString()

        val downloadTag =
            if (isDownloadExpired) {
                "ArteVideoDownloadManager.deletionWorkerTag"
            } else {
                "ArteVideoDownloadManager.expirationWorkerTag"
            }

        val inputData = Data.Builder()
            .putString("PROGRAM_ID_WORKER_KEY", programId)
            .putString("LANGUAGE_ID_WORKER_KEY", finalLanguageId)
            .putBoolean("FORCE_DELETE_WORKER_KEY", isDownloadExpired)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<DeleteDownloadsWorker>()
            .setInitialDelay(downloadExpirationTimeInMillis, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .addTag(downloadTag)
            .build()

        // Forced deletions replace pending work with the same unique name. Expiration work is
        // enqueued plainly, so repeated calls add further workers for the same program.
        if (isDownloadExpired) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "DELETE_DOWNLOADS_WORKER_TAG" + programId + languageId,
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
        } else {
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        // The cache is updated for every state, before the filter below, so lookups always see the
        // latest Download.
        downloadsByUri[download.request.uri] = download
        val programId = ArteVideoDownloadService.DownloadIntents.getProgramTitle(download.request)
        // The language id is the request data text after the divider (DownloadStarter writes it
        // last). If the divider is missing, substringAfter returns the whole text.
        val languageId = String(download.request.data, StandardCharsets.UTF_8)
            .substringAfter("arte_program_language_id_dividder")

        // Downloads without a program id only refresh the cache. Only DOWNLOADING, COMPLETED and
        // FAILED reach the DB; queued, stopped, removing and restarting states are not stored.
        if (programId.isNotEmpty()) {
            when (download.state) {
                Download.STATE_DOWNLOADING -> {
                    AppLogger.debug("onDownloadChanged: download started")
                    updateDownloadStatus(
                        programId,
                        languageId,
                        ArteVideoDownloadStatus.DOWNLOAD_STARTED,
                    )
                    // Progress is sent once per DOWNLOADING callback, read back from the index.
                    // Nothing is reported if the index no longer shows it downloading.
                    startPercentageRunnable(download.request.id, programId)
                }

                Download.STATE_COMPLETED -> {
                    AppLogger.debug("onDownloadChanged: download completed")
                    updateDownloadStatus(
                        programId,
                        languageId,
                        ArteVideoDownloadStatus.DOWNLOAD_COMPLETED,
                        downloadSize = download.bytesDownloaded,
                    )
                }

                Download.STATE_FAILED -> {
                    updateDownloadStatus(
                        programId,
                        languageId,
                        ArteVideoDownloadStatus.DOWNLOAD_FAILED,
                    )
                }
            }
        }
    }

    fun startDownloadingProgram(
        programId: String,
        title: String,
        stream: StreamVariant,
        emacRoot: EmacRoot,
        playerConfig: PlayerConfig,
        playerPlaylist: PlayerPlaylist,
        callback: ResultCallback,
    ) {
        // The description is the first zone's link URL, or empty when there is no zone or link.
        val emacZoneModel = emacRoot.zones.getOrNull(0)
        val descriptionText = emacZoneModel?.link?.url ?: ""
        val uri = Uri.parse(stream.url)
        val download = downloadsByUri[uri]
        // Checked here without a coroutine to reply quickly. canStartDownload repeats the check
        // inside the coroutine.
        if (download != null && download.state != Download.STATE_FAILED) {
            AppLogger.info("Requested download has already been downloaded ")
            callback.onResult(false)
            return
        }

        launchSafely(
            block = {
                if (!canStartDownload(programId, stream.url)) {
                    callback.onResult(false)
                } else {
                    val languageId = resolveLanguageId(null)
                    // The DB row with the serialized EMAC, config and playlist is written before
                    // the DownloadHelper decides whether the stream can be downloaded.
                    val now = serverTimeProvider.currentMillis()
                    downloadsDao.insert(
                        LocalDownload(
                            programId, languageId, descriptionText, title, stream.url, stream.audioLabel,
                            playerConfig.attributes.metadata.duration.seconds ?: 0,
                            objectMapper.writeValueAsString(emacRoot),
                            objectMapper.writeValueAsString(playerConfig),
                            playerConfig.attributes.rights?.videoRightsEndLong ?: 0L,
                            objectMapper.writeValueAsString(playerPlaylist),
                            ArteVideoDownloadStatus.DOWNLOAD_QUEUED.statusId, 0L, now, 0L,
                            TimeUnit.HOURS.toDays(72L).toInt(), 0L, "4".toInt(), "1".toInt(), "1".toInt(), now,
                        ),
                    )
                    prepareDownloadHelper(programId, title, uri) { result ->
                        callback.onResult(result)
                    }
                }
            },
            onError = { callback.onResult(false) },
        )
    }

    /**
     * Updates the network requirements of the download service
     * @param downloadOnWifi `true` for downloading on any network, `false` for downloading only on unmetered networks
     */
    fun updateDownloadRequirements(downloadOnWifi: Boolean) {
        val requirements =
            if (downloadOnWifi) {
                Requirements(Requirements.NETWORK)
            } else {
                Requirements(Requirements.NETWORK_UNMETERED)
            }
        try {
            context.startService(
                Intent(context, ArteVideoDownloadService::class.java)
                    .setAction(DownloadService.ACTION_SET_REQUIREMENTS)
                    .putExtra(DownloadService.KEY_FOREGROUND, false)
                    .putExtra(DownloadService.KEY_REQUIREMENTS, requirements),
            )
        } catch (exception: Exception) {
            AppLogger.error(exception, "Error updating download requirements")
            CrashHandler.logError("Error updating download requirements", exception)
        }
    }

    /**
     * Serializes the Emac Root in order to update the stored record
     * @return `true` when successfully updated and `false` otherwise
     */
    suspend fun updateEmacToNewVersion(
        programId: String,
        languageId: String,
        emacRoot: EmacRoot,
    ): Boolean {
        val json = try {
            objectMapper.writeValueAsString(emacRoot)
        } catch (exception: JsonProcessingException) {
            return false
        } ?: return false
        // A serialization error returns false before the DB is touched.
        val result = withContext(dispatcher.ioDispatcher) {
            downloadsDao.updateLanguage(DownloadUpdateEmacRootVersion(programId, resolveLanguageId(languageId), "4".toInt(), json))
        }
        // A count of 0 means no row matched the program and language.
        return result > 0
    }

    internal fun updateDownloadStatus(
        programId: String,
        languageId: String?,
        status: ArteVideoDownloadStatus,
        notifyListeners: Boolean = true,
        downloadSize: Long? = null,
    ) {
        // Listeners are notified from onComplete, not from block, and only when notifyListeners is
        // true.
        launchSafely(
            block = {
                updateStatus(programId, resolveLanguageId(languageId), status.statusId, downloadSize)
            },
            onError = {},
            onComplete = {
                if (notifyListeners) {
                    for (listener in listeners) {
                        listener.onDownloadStatusChanged(programId, status)
                    }
                }
            },
        )
    }

    /**
     * Update the PlayerConfig record for the current language
     * @param programId program id of the record
     * @param playerConfig player config to store
     * @param shouldUpdateAvailability whether the availability of the download is updated afterwards
     */
    fun updateVideoConfigRecord(
        programId: String,
        playerConfig: PlayerConfig,
        shouldUpdateAvailability: Boolean,
    ) {
        launchSafely(
            block = {
                withContext(dispatcher.ioDispatcher) {
                    downloadsDao.countEntries(
                        DownloadUpdateVideoConfigVersion(
                            programId,
                            resolveLanguageId(null),
                            objectMapper.writeValueAsString(playerConfig),
                            "1".toInt(),
                        ),
                    )
                    // Availability is updated only after the new config is written. That call
                    // launches its own work and does not wait for it.
                    if (shouldUpdateAvailability) {
                        checkNetworkAndUpdateAvailability(programId, false)
                    }
                }
            },
            onError = {},
        )
    }

    /**
     * Serializes the PlayerConfig in order to update the stored record
     * @return `true` when successfully updated and `false` otherwise
     */
    suspend fun updateVideoConfigToNewVersion(
        programId: String,
        languageId: String,
        playerConfig: PlayerConfig,
    ): Boolean {
        val json = try {
            objectMapper.writeValueAsString(playerConfig)
        } catch (exception: JsonProcessingException) {
            return false
        } ?: return false
        val result = withContext(dispatcher.ioDispatcher) {
            downloadsDao.countEntries(DownloadUpdateVideoConfigVersion(programId, resolveLanguageId(languageId), json, "1".toInt()))
        }
        return result > 0
    }

    /**
     * Serializes the PlayerPlaylist in order to update the stored record
     * @return `true` when successfully updated and `false` otherwise
     */
    suspend fun updateVideoPlaylistToNewVersion(
        programId: String,
        languageId: String,
        playerPlaylist: PlayerPlaylist,
    ): Boolean {
        val json = try {
            objectMapper.writeValueAsString(playerPlaylist)
        } catch (exception: JsonProcessingException) {
            return false
        } ?: return false
        val result = withContext(dispatcher.ioDispatcher) {
            downloadsDao.countMatching(DownloadUpdatePlaylistVersion(programId, resolveLanguageId(languageId), "1".toInt(), json))
        }
        return result > 0
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        // The cache entry goes first, so canStartDownload and getDownloadRequest let the same URI
        // be downloaded again at once.
        downloadsByUri.remove(download.request.uri)
        val programId = ArteVideoDownloadService.DownloadIntents.getProgramTitle(download.request)
        val languageId = String(download.request.data, StandardCharsets.UTF_8)
            .substringAfter("arte_program_language_id_dividder")
        launchSafely(
            block = {
                val shouldDeleteDownload = asyncAwait { shouldDeleteDownload(programId) }
                if (shouldDeleteDownload) {
                    deleteProgramRecord(programId, languageId)
                } else {
                    updateDownloadStatus(
                        programId,
                        languageId,
                        ArteVideoDownloadStatus.DOWNLOAD_EXPIRED,
                        notifyListeners = true,
                        downloadSize = 0L,
                    )
                }
            },
            onError = {},
        )
    }

    override fun onIdle(downloadManager: DownloadManager) {
        // Clears every pending callback and message on the main-thread handler once the manager
        // has no more work.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Reports the progress of a given download to the listeners.
     * @param downloadId download request id
     */
    private fun startPercentageRunnable(downloadId: String, programId: String) {
        launch {
            val contentDownload = downloadManager.downloadIndex.getDownload(downloadId) ?: return@launch
            if (contentDownload.state == Download.STATE_DOWNLOADING) {
                for (listener in listeners) {
                    listener.onDownloadPercentageChanged(programId, contentDownload.percentDownloaded)
                }
            }
        }
    }

    internal fun renewDownload(programId: String) {
        launchSafely(
            block = {
                val languageId = resolveLanguageId(null)
                val durationUntilExpiration = getExpirationDelay(
                    serverTimeProvider.currentDate().toMilliseconds(),
                    programId,
                    languageId,
                )
                scheduleDeletionWork(durationUntilExpiration, programId, languageId.toString(), false)
            },
            onError = {},
        )
    }

    /**
     * A non-blank id is parsed with toInt, so non-numeric text throws NumberFormatException. A
     * parsed id is mapped through Lang.from. A null or blank id uses the language preference.
     */
    internal fun resolveLanguageId(languageId: String?): Int =
        if (!languageId.isNullOrBlank()) {
            (RequestParamValues.Lang.entries.firstOrNull { it.languageId == languageId.toInt() } ?: RequestParamValues.Lang.UNKNOWN).languageId
        } else {
            preferenceFactory.languagePreferences.getLanguage().languageId
        }

    /**
     * Writes the status; with a size, the completion time and the downloaded bytes too, keeping the
     * stored availability.
     */
    private suspend fun updateStatus(programId: String, languageId: Int, status: Int, downloadSize: Long?) {
        if (downloadSize == null) {
            downloadsDao.updateEntry(DownloadUpdateStatus(programId, languageId, status))
        } else {
            val entry = downloadsDao.getEntry(programId, languageId) as DownloadQueryStreamInfo?
            downloadsDao.insertEntry(
                DownloadUpdateStatusSizeDownAtAvailability(
                    programId, languageId, status, serverTimeProvider.currentMillis(), downloadSize, entry?.availableUntil ?: 0L,
                ),
            )
        }
    }

    /**
     * Launches block; a failure goes to onError, a success to onComplete.
     */
    internal fun launchSafely(
        block: suspend CoroutineScope.() -> Unit,
        onError: suspend CoroutineScope.(Throwable) -> Unit,
        onComplete: suspend CoroutineScope.() -> Unit = {},
    ) {
        launchAsyncTryCatch({
            block()
            onComplete()
        }, { e ->
            AppLogger.error(e, "ArteVideoDownloadManager: background work failed")
            onError(e)
        })
    }

    /**
     * Status changes are sent after the DB write. Percentages are sent while a download is in
     * STATE_DOWNLOADING.
     */
    interface DownloadStatusListener {
        fun onDownloadStatusChanged(programId: String, status: ArteVideoDownloadStatus)
        fun onDownloadPercentageChanged(programId: String, percentage: Float)
    }

    fun interface ResultCallback {
        fun onResult(result: Boolean)
    }
}

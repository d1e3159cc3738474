/*
 * Drives the mobile program details screen: it loads a program's EMAC page, hands its zones to the
 * view and works out whether and how the program can be downloaded. attachView and
 * onContentChanged lead to loadProgramData. A database hit calls onDataSuccess directly and may
 * then refresh or recheck availability. A network result enqueues getPage with this presenter as
 * callback, so the answer comes back through onDataSuccess, onError or onFailure. The fields
 * programId, emacRoot and useEmacData are shared by these paths, and startDownload needs emacRoot
 * to have been set by an earlier successful load.
 */
package tv.arte.plus7.mobile.presentation.details

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import callback.EmacCustomCallback
import callback.EmacResponseCallback
import com.batch.android.Batch
import detail.DetailsView
import kotlinx.coroutines.withContext
import logging.AppLogger
import offline.ProgramLoadResult
import tracking.BatchTracking
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.api.player.PlayerConfig
import tv.arte.plus7.api.player.PlayerPlaylist
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.presentation.playback.PlaybackPresenter
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import tv.arte.plus7.playback.stream.Stream
import tv.arte.plus7.service.api.ResponseCallback
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import util.LanguageParams
import java.util.concurrent.TimeUnit

/**
 * Acts both as the playback presenter for a DetailsView and as the EMAC response callback for its
 * own page requests.
 */
class DetailsPresenterMobile : PlaybackPresenter<DetailsView>(), EmacCustomCallback<EmacV3Root> {

    private var programId: String? = null

    lateinit var arteVideoDownloadManager: ArteVideoDownloadManager

    /**
     * Last response applied to the view: onDataSuccess compares against it to skip identical data,
     * and startDownload refuses to start without it.
     */
    private var emacRoot: EmacV3Root? = null
    /**
     * Set only from a FromNetwork result and cleared on each content change; while true,
     * successful responses are written back to the database and errors also show the offline
     * error.
     */
    private var useEmacData: Boolean = false

    override fun attachView(view: DetailsView) {
        super.attachView(view)
        programId = view.id

        programId?.let { load(it) }
    }

    override fun onContentChanged(id: String?, trailer: Boolean) {
        // Loading is skipped while a trailer plays, so the current program data is not replaced.
        if (view.isTrailerPlaying()) {
            AppLogger.debug("abort loading program data for trailer")
            return
        }

        AppLogger.info("Loading program with EMAC: $id")

        if (id != null) {
            this.programId = id
            programSent = false

            // Cleared before loading so the previous program's network flag cannot cause a
            // database write or offline error for this one.
            useEmacData = false

            // load download status
            coroutineDelegate.launch({ getDownloadStatus(id) }, { view.onDownloadStatusFailed() })

            // The two coroutines run independently, so getDownloadStatus may see the program as it
            // stands at that moment or none at all, in which case its CANNOT_BE_DOWNLOADED
            // override is skipped.
            coroutineDelegate.launch({ loadProgramData(id) }, { AppLogger.debug("loadProgramData: Problem loading EmacV3Root from DB") })
        }
    }

    private suspend fun getDownloadStatus(programId: String) {
        var status = coroutineDelegate.execute { arteVideoDownloadManager.getDownloadStatus(programId) }

        program?.let {
            // Only a missing download is downgraded; queued or finished downloads keep their
            // status even when the program is no longer downloadable.
            if (status == ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT && !canBeDownloaded(it)) {
                status = ArteVideoDownloadStatus.CANNOT_BE_DOWNLOADED
            }
        }

        view.updateDownloadStatus(status)
    }

    private suspend fun loadProgramData(id: String) {
        when (val result = arteVideoDownloadManager.loadProgram(id)) {
            is ProgramLoadResult.FromDatabase -> {
                // The cached page is shown first, and the network check below only decides what
                // happens next.
                onDataSuccess(result.emacRoot)

                // only a validated internet connection allows a refresh
                val connectivityManager = arteVideoDownloadManager.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // Counts as connected only when the active network reports both internet and
                // validated capabilities; a missing service or missing capabilities both give
                // false.
                val isConnected = if (connectivityManager != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    capabilities != null
                            && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } else {
                    false
                }

                // Online, the cached copy is refreshed; offline and marked unavailable, a
                // background availability check runs with its failures ignored; offline and
                // available, nothing more happens.
                if (isConnected) {
                    arteVideoDownloadManager.refreshProgram(id)
                } else if (!result.isAvailable) {
                    arteVideoDownloadManager.launch({ arteVideoDownloadManager.checkNetworkAndUpdateAvailability(id) }, { })
                }

                AppLogger.debug("loadProgramData: loaded from DB")
            }
            is ProgramLoadResult.FromNetwork -> {
                // Stored before the request so that onDataSuccess, onError and onFailure see the
                // flag for this load.
                useEmacData = result.useEmacData

                emacProducer.emacApi.getPage(LanguageParams.from(emacProducer.language), emacProducer.platform(), id, null, null, emacProducer.options)
                    .enqueue(EmacResponseCallback(this, emacProducer.language))
            }
        }
    }

    /**
     * Disables the download button, reads the stored status and the rights window, then hands the
     * decision to the dialog helper; the button is re-enabled here only on failure or when the
     * download is not possible.
     */
    override fun onViewReady() {
        program?.let { itProgram ->
            view.disableDownloadButton()

            coroutineDelegate.launch(
                {
                    var downloadStatus = coroutineDelegate.execute { arteVideoDownloadManager.getDownloadStatus(itProgram.programId) }

                    // rights must stay valid for the whole duration of the video
                    val hasEnoughRights = itProgram.videoRightsEndLong > timeProvider.currentTimeMillis() + TimeUnit.SECONDS.toMillis(itProgram.durationInSeconds)

                    if (downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT) {
                        if (!canBeDownloaded(itProgram)) {
                            downloadStatus = ArteVideoDownloadStatus.CANNOT_BE_DOWNLOADED
                            view.showDownloadNotPossible()
                            view.enableDownloadButton()
                        } else {
                            // The tracking event is sent only when Batch tracking is enabled.
                            if (BatchTracking.isEnabled) {
                                Batch.User.trackEvent("downloaded_video", itProgram.programId)
                            }
                            view.onDownloadAccepted()
                        }
                    }

                    view.downloadDialogHelper().handleDownloadClick(itProgram.programId, itProgram.title, downloadStatus, hasEnoughRights)
                },
                {
                    view.downloadDialogHelper().showDownloadError(itProgram.title, "")
                    view.enableDownloadButton()
                })
        }
    }

    /**
     * The shop is offered only when the current language is French.
     */
    override fun shouldShowShop(): Boolean {
        return lang == RequestParamValues.Lang.FRENCH
    }

    override fun onDataSuccess(emacItem: EmacV3Root) {
        AppLogger.info("Loaded program with EMAC: $programId")

        // The database copy is updated only for loads flagged by the network result, keyed by
        // program id and the preferred language id.
        if (useEmacData) {
            coroutineDelegate.launch({ programId?.let { arteVideoDownloadManager.updateEmacRoot(it, preferences.languagePreference.get().languageId.toString(), emacItem) } }, { AppLogger.debug("onDataSuccess: Problem updating Emac Root in DB") })
        }

        coroutineDelegate.launch(
            {
                // An equal response only hides the loading indicator, skipping zone processing and
                // page tracking.
                val isSameResponse = withContext(dispatchers.io) { emacRoot == emacItem }
                if (!isSameResponse) {
                    emacRoot = emacItem

                    view.onNewProgramData()

                    withContext(dispatchers.io) {
                        // Zones are processed off the main thread, and the view calls that follow
                        // are switched back to main.
                        processZones(emacRoot?.emacV3Zones, programId)

                        withContext(dispatchers.main) {
                            view.hideLoading()
                            view.trackPageView(emacItem.stats?.xiti)
                        }
                    }
                } else {
                    view.hideLoading()
                }
            },
            {
                AppLogger.error("onDataSuccess: error while processing the zones ${it.message}")
            }
        )
    }

    /**
     * Looks up a reminder for the current program and preferred language on the io dispatcher; any
     * failure falls back to resetView.
     */
    fun getReminderStatus() {
        program?.let {
            coroutineDelegate.launch(
                {
                    val hasReminder = withContext(dispatchers.io) {
                        remindersManager.hasReminder(it.programId, preferences.languagePreference.get().languageId)
                    }
                    view.setReminderState(true, hasReminder)
                },
                { resetView() })
        }
    }

    fun resetView() {
        view.setReminderState(false, false)
    }

    /**
     * Every condition must hold. Example: rights from 1,000 to 10,000,000 ms, server time
     * 5,000,000 ms and 3,600 s duration give 8,600,000 < 10,000,000, so downloadable; comparisons
     * are strict, so rights starting exactly now fail.
     */
    override fun canBeDownloaded(program: ArteProgram): Boolean {
        return with(program) {
            val currentTimeInMillis = timeProvider.serverClock.currentTimeMillis()

            isDownloadable
                    && isVODType
                    && videoRightsBeginLong > 0
                    && videoRightsEndLong > 0
                    && geoblockingChecker.isAllowed(geoblockingZone)
                    && RequestParamValues.Kind.Companion.isDownloadableKind(RequestParamValues.Kind.Companion.fromString(kindString))
                    && (currentTimeInMillis > videoRightsBeginLong && currentTimeInMillis + TimeUnit.SECONDS.toMillis(durationInSeconds) < videoRightsEndLong) // is between start end
        }
    }

    fun startDownload(b: Stream?, config: PlayerConfig?, playlist: PlayerPlaylist?) {
        val root = emacRoot
        // Any missing stream, config, playlist or loaded page, or a blank title or provider id,
        // stops the download with an error naming the stream if there is one.
        if (b == null || config == null || config.attributes.metadata.title.isBlank() || config.attributes.metadata.providerId.isBlank() || root == null || playlist == null) {
            val streamTitle = b?.displayName() ?: ""
            view.downloadDialogHelper().showDownloadError(program?.title ?: "", streamTitle)
            return
        }

        val manager = arteVideoDownloadManager
        val providerId = config.attributes.metadata.providerId
        val title = config.attributes.metadata.title

        val downloadListener = object : ArteVideoDownloadManager.DownloadListener {
            override fun onDownloadStarted(success: Boolean) {
                if (!success) {
                    view.downloadDialogHelper().showDownloadError(program?.title ?: "", b.displayName())

                    // reset view
                    view.updateDownloadStatus(ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT)
                } else {
                    view.updateDownloadStatus(ArteVideoDownloadStatus.DOWNLOAD_QUEUED)
                }
            }
        }

        // Uses the link URL of the first zone, or an empty string when there are no zones or no
        // link.
        val emacZoneId = root.emacV3Zones.getOrNull(0)?.link?.url ?: ""

        val uri = Uri.parse(b.url)
        // An already downloaded URI is reported as a failed start, which shows the error and
        // resets the view; a failure inside the launched job is reported the same way.
        when (manager.isAlreadyDownloaded(uri)) {
            true -> {
                downloadListener.onDownloadStarted(false)
            }
            false -> {
                manager.launch({ manager.startDownloadingProgram(config, emacZoneId, b, downloadListener, providerId, title, uri, root, playlist) }, { downloadListener.onDownloadStarted(false) })
            }
        }
    }

    override fun onError(response: ResponseCallback.ErrorResponse) {
        AppLogger.info("Could not load this program: $programId. Because of error: $response")

        val requestedLang = RequestParamValues.Lang.Companion.from(view.requestedLanguage())

        // A 404 is retried in the requested language only when that language is known, differs
        // from the preference and a program id exists; otherwise the base handling runs.
        if (response == ResponseCallback.ErrorResponse.NOT_FOUND_404
                && requestedLang != RequestParamValues.Lang.UNKNOWN
                && preferences.languagePreference.get() != requestedLang
                && programId != null) {
            view.reloadProgram(programId ?: "", requestedLang, true)
        } else {
            super.onError(response)
        }

        // Runs after either branch, so a retried 404 can still show the offline error.
        if (useEmacData) {
            view.showOfflineError()
        }
    }

    override fun onFailure(tr: Throwable) {
        AppLogger.info("Could not load this program: $programId Because of error: ${tr.message}")

        super.onFailure(tr)

        if (useEmacData) {
            view.showOfflineError()
        }
    }

    override fun onZoneUpdated(id: String?, update: Boolean, failed: Boolean) {
        // Reloads only when the update concerns a different id than the one shown; update and
        // failed are not read.
        if (id != programId) {
            load(id)
        }
    }
}

/*
 * Keeps a list of downloaded programme teasers and handles download button clicks. On each
 * connection change it swaps in a fresh downloads feed from the repository as the single source of
 * a mediator list, mapping each download to a teaser. A click reads the download status off the
 * main thread, checks availability against server time and reports both to the button's host.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.program.ProgramTeaser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.ui.teaserview.DownloadStatusListener
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

class OfflineVideosViewModel(
    private val repository: MyArteRepository,
    private val arteVideoDownloadManager: ArteVideoDownloadManager,
    private val serverTimeProvider: ServerTimeProvider,
    private val dispatcherProvider: DispatcherProvider,
    internal val sstRepo: ServerSideTrackingRepository
) : UiStateViewModel() {
    override fun onConnectionChanged(connected: Boolean) {
        // Drops the previous feed first; otherwise every connection change would add another
        // source feeding the same list.
        downloadsSource?.let { offlineVideoList.removeSource(it) }
        val source = repository.getDownloads(Int.MAX_VALUE, false)
        downloadsSource = source
        offlineVideoList.addSource(source) {
            offlineVideoList.value = it.downloads.map(DownloadTeaserMapper(arteVideoDownloadManager))
        }
    }


    fun onDownloadClicked(
        teaser: ProgramTeaser,
        downloadButtonHost: DownloadStatusListener?,
        tempProgramId: String
    ) {
        viewModelScope.launch {
            // The status lookup runs on the IO dispatcher; the rest of the coroutine resumes in
            // the view model scope.
            val downloadStatus = withContext(dispatcherProvider.getIoDispatcher()) {
                arteVideoDownloadManager.getDownloadStatus(tempProgramId)
            }
            // True when the programme is still available after its full duration from now
            val isAvailable =
                teaser.endTime > serverTimeProvider.currentDate()
                    .toMilliseconds() + TimeUnit.SECONDS.toMillis(teaser.durationInSeconds.toLong())


            // A null host means the status is read but not reported. For example, an end time 2
            // hours from now and a 90-minute programme give isAvailable true.
            downloadButtonHost?.onDownloadStatusChanged(
                tempProgramId,
                teaser.title, downloadStatus, isAvailable
            )
        }
    }

    private val offlineVideoList = MediatorLiveData<List<ProgramTeaser>>()

    /**
     * Remembers the current feed so the next connection change can detach it.
     */
    private var downloadsSource: LiveData<*>? = null

    val offlineVideos: MediatorLiveData<List<ProgramTeaser>> = offlineVideoList

}

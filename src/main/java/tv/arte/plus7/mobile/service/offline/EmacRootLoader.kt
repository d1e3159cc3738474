/*
 * Decides what EMAC root data a program's stored download may supply and writes it into the
 * caller's ref holder. Only completed or expired records are considered. Records with an outdated
 * version are either deleted, if expired, or reported as an outdated failure. Expired or
 * newer-version records return their stored root as is. A current, unexpired record is deleted
 * when playback from now would run past its availability. Otherwise it is marked expired when
 * there is no validated internet connection, or renewed in the background while the stored root is
 * returned.
 */
package tv.arte.plus7.mobile.service.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.emac.EmacRootResult
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

object EmacRootLoader {
    suspend fun load(
        dM: ArteVideoDownloadManager,
        programId: String,
        emacDBRequest: Ref.ObjectRef<EmacRootResult>
    ) {
        // With no record for the program in the resolved language, nothing happens and the ref
        // keeps its prior value.
        dM.downloadsDao.findByProgram(programId, dM.resolveLanguageId(null))?.let { download ->
            val downloadStatus = ArteVideoDownloadStatus.fromValue(download.downloadStatus)
            if (downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_COMPLETED ||
                downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_EXPIRED
            ) {

                val isDownloadExpired = dM.isDownloadExpired(download)
                val currentEmacVersion = "4".toInt()
                val downloadedVersion = download.emacRootVersion
                // Outdated and already expired records are deleted without writing any result to
                // the ref.
                if (downloadedVersion < currentEmacVersion && downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_EXPIRED) {
                    dM.startDeletingProgram(programId)
                } else {
                    if (downloadedVersion < currentEmacVersion) {
                        emacDBRequest.element = EmacRootResult.Failure(emacRootOutdated = true)
                    } else {
                        val availableUntil = download.availableUntil
                        val emacRoot = download.emacRoot

                        // In this branch downloadedVersion is at least the current version, so the
                        // inequality only holds for a newer stored version.
                        if (isDownloadExpired || downloadedVersion != currentEmacVersion) {
                            emacDBRequest.element =
                                dM.parseEmacRoot(emacRoot, availableUntil > 0L)
                        } else {
                            // Example: now is 1,000,000 ms and the duration is 600 s, so the end
                            // is 1,600,000 ms; if videoAvailability is 1,500,000, the video counts
                            // as finished and the program is deleted.
                            val nowAsDateTime = dM.serverTimeProvider.now()
                            val availabilityRemovedAt =
                                download.videoAvailability
                            val durationInMillis =
                                TimeUnit.SECONDS.toMillis(download.videoDuration.toLong())

                            val videoFinished =
                                nowAsDateTime.toMilliseconds() + durationInMillis >=
                                        availabilityRemovedAt

                            if (videoFinished) {
                                dM.startDeletingProgram(programId)
                                return@let
                            }

                            // Renewal needs a validated internet connection; otherwise a completed download is marked as expired
                            val connectivityManager =
                                (dM.context.getSystemService(Context.CONNECTIVITY_SERVICE)) as? ConnectivityManager
                            // A missing connectivity manager or active network gives null
                            // capabilities, which the check below treats as offline.
                            val capabilities = connectivityManager
                                ?.getNetworkCapabilities(connectivityManager.activeNetwork)
                            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true ||
                                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).not()
                            ) {

                                // An already expired record is left as is, and in both cases the
                                // ref is not set.
                                if (downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_COMPLETED) {
                                    dM.updateDownloadStatus(programId, null, ArteVideoDownloadStatus.DOWNLOAD_EXPIRED)
                                }
                            } else {
                                // Renewal runs asynchronously, so the stored root parsed next is
                                // returned without waiting for it.
                                dM.launchAsyncTryCatch(
                                    { dM.renewDownload(programId) },
                                    { renewDownloadErrorHandler() }
                                )
                                emacDBRequest.element =
                                    dM.parseEmacRoot(emacRoot, availableUntil > 0L)
                            }
                        }
                    }
                }
            }
        }
    }
}

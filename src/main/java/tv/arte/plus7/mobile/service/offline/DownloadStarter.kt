package tv.arte.plus7.mobile.service.offline

import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import logging.AppLogger
import tv.arte.plus7.playback.VideoResolution
import tv.arte.plus7.core.tracking.crash.CrashHandler

/*
 * Selects the tracks to download on the prepared DownloadHelper:
 * video limited to the preferred resolution, every audio and text track,
 * and the default selection for all other renderers.
 *
 * The program id, title and language id are stored as the download request's data.
 *
 * The download service is started unless the uri is already tracked,
 * then the listener is told the download was started.
 */
class DownloadStarter(
    private val downloadHelper: DownloadHelper,
    private val downloadManager: ArteVideoDownloadManager,
    private val programId: String,
    private val title: String,
    private val listener: ArteVideoDownloadManager.ResultCallback
) {

    /**
     * Exceptions from track selection propagate. Otherwise the listener gets true whether the
     * service started, the uri was already tracked, or the start failed.
     */
    fun startDownload(downloadHelper: DownloadHelper) {
        var downloadRequest: DownloadRequest

        this.downloadHelper.apply {
            // Track info comes from period 0 only and is reused for every period. The loops
            // therefore assume all periods share its renderers and groups.
            val mappedTrackInfo = getMappedTrackInfo(0 /* period index */)

            // These are the shared settings for audio, text and other renderers. They force the
            // highest supported bitrate and do not limit audio to the device's channel count.
            val bestEffortSettings = DefaultTrackSelector.Parameters.Builder(downloadManager.context)
                .build()
                .buildUpon()
                .apply {
                    setForceHighestSupportedBitrate(true)
                    setConstrainAudioChannelCountToDeviceCapabilities(false)
                }
                .build()

            val numPeriods = periodCount

            for (periodIndex in 0 until  numPeriods) {
                // Earlier selections are cleared so only the ones added below remain for this
                // period.
                clearTrackSelections(periodIndex)

                for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                    val rendererMediaGroups = mappedTrackInfo.getTrackGroups(rendererIndex) // TrackGroupArray
                    val trackType = mappedTrackInfo.getRendererType(rendererIndex)

                    if (trackType == C.TRACK_TYPE_VIDEO) {

                        val selectedResolutionValue = downloadManager.preferenceFactory.downloadPreferences.resolution
                        val resolution = VideoResolution.entries.firstOrNull { it.resolution == selectedResolutionValue } ?: VideoResolution.STANDARD

                        val settings = DefaultTrackSelector.Parameters.Builder(downloadManager.context).build().buildUpon().apply {
                            setForceHighestSupportedBitrate(true)
                            // Video is capped at the preferred resolution's box. With the highest
                            // bitrate forced, the best track within that box is picked.
                            setMaxVideoSize(resolution.width, resolution.height)
                        }.build()

                        addTrackSelectionForSingleRenderer(periodIndex, rendererIndex, settings, emptyList())

                    } else if (trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_TEXT) {
                        val overrides: MutableList<DefaultTrackSelector.SelectionOverride> = ArrayList()

                        for (groupIndex in 0 until rendererMediaGroups.length) {
                            val trackGroup = rendererMediaGroups[groupIndex]
                            for (trackIndex in 0 until trackGroup.length) {
                                // There is one override per track, so every audio and text track
                                // is selected. For example, 2 groups of 3 tracks give 6 overrides.
                                overrides.add(DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex))
                            }
                        }
                        addTrackSelectionForSingleRenderer(periodIndex, rendererIndex, bestEffortSettings, overrides)
                    } else {
                        addTrackSelectionForSingleRenderer(periodIndex, rendererIndex, bestEffortSettings, emptyList())
                    }
                }
            }

            // The tag is programId, then title, then languageId, separated by the two markers. For
            // example, "p1", "T" and 2 give
            // "p1arte_program_id_title_dividerTarte_program_language_id_dividder2". Readers split
            // on the first occurrence of each marker, so the id and title must not contain them.
            val tag =
                "${programId}arte_program_id_title_divider${title}arte_program_language_id_dividder${downloadManager.preferenceFactory.languagePreferences.getLanguage().languageId}"

            // The tag is stored as the data of the download request; its id is the program id, which removals send
            downloadRequest = getDownloadRequest(programId, Util.getUtf8Bytes(tag))
        }

        // Only actually start the service if we are not tracking the download for this uri already
        if (!downloadManager.downloadsByUri.containsKey(downloadRequest.uri)) {
            // A failure to start the service is logged and reported, not rethrown.
            try {
                DownloadService.sendAddDownload(
                    downloadManager.context,
                    ArteVideoDownloadService::class.java, downloadRequest, false /* foreground */
                )
            } catch (e: Exception) {
                AppLogger.logError(e, "Error starting download service")
                CrashHandler.logError("Error starting download service", e)
            }
        }
        listener.onResult(true)
    }
}

/*
 * Decides which long-press actions apply to a program by combining its LongPressContextData with a
 * download status and the current clock. shouldShowDownloadAction is the entry point: it tries the
 * other rules in turn and returns true on the first one that passes. The class is also a media3
 * ExtractorOutput that drops all track data. Its companion keeps a shared mutable counter that
 * decrementCounter lowers but never takes below zero.
 */
package app.longpress

import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import java.util.concurrent.TimeUnit
import snackbar.ui.ColorThemer
import snackbar.ui.SnackbarEvent
import snackbar.ui.ThemeDefault
import snackbar.ui.Themer
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.mobile.presentation.base.composebase.snackbar.ComposeSnackBarType

class DownloadRules : ExtractorOutput {

    override fun endTracks() {}

    override fun seekMap(value: SeekMap) {}

    /**
     * Returns a new DiscardingTrackOutput for each id, so any samples an extractor writes are
     * thrown away.
     */
    override fun track(id: Int, type: Int): TrackOutput = DiscardingTrackOutput()

    companion object {

        @JvmField
        var pendingCount = 0

        @JvmField
        var cachedKey: Int? = null

        @JvmField
        var cachedText: String? = null

        // Returns false for live items and for items without progress. Otherwise it returns true
        // only when the status id is negative.
        @JvmStatic
        fun isDownloadNeeded(
            contextData: LongPressContextData,
            videoDownloadStatus: ArteVideoDownloadStatus,
        ): Boolean =
            if (!contextData.hasProgress || contextData.isLive) {
                false
            } else {
                val rank = videoDownloadStatus.statusId
                rank < 0
            }

        @JvmStatic
        fun isKindUnrecognized(contextData: LongPressContextData): Boolean {
            val kind = contextData.kindString

            // Because && binds tighter than ||, this is true when the kind is non-null and is none
            // of the three listed values, or whenever isSpecialKind accepts it.
            return kind != EmacKindUtils.Kind.EXT.value &&
                kind != EmacKindUtils.Kind.EXTERNAL.value &&
                kind != EmacKindUtils.Kind.INT.value &&
                kind != null || EmacKindUtils.isSpecialKind(kind)
        }

        // True when the broadcast starts more than an hour from now.
        @JvmStatic
        fun isStartingSoon(contextData: LongPressContextData): Boolean {
            // A missing broadcast start yields false. For example, a start 90 minutes ahead gives
            // true and a start 30 minutes ahead gives false.
            val isOverOneHour =
                contextData.broadcastStartDate?.let { start ->
                    val timeUntilBroadcast = start - System.currentTimeMillis()
                    timeUntilBroadcast > TimeUnit.MINUTES.toMillis(60L)
                } ?: false
            return isOverOneHour
        }

        @JvmStatic
        fun isAvailableNow(
            contextData: LongPressContextData,
            videoDownloadStatus: ArteVideoDownloadStatus,
        ): Boolean {
            // Live items and completed downloads count as available without looking at any dates.
            if (!contextData.isLive &&
                videoDownloadStatus != ArteVideoDownloadStatus.DOWNLOAD_COMPLETED
            ) {
                if (!EmacKindUtils.isTimeBoundKind(contextData.kindString)) {
                    return false
                }
                val now = System.currentTimeMillis()
                // Both dates must be present. The window includes its start but not its end: with
                // start 1000 and end 2000, a now of 1500 gives true and a now of 2000 gives false.
                val hasTimestampedFields =
                    contextData.startDate?.let { start ->
                        contextData.rightsEnd?.let { end ->
                            now >= start && now < end
                        } ?: false
                    } ?: false

                return hasTimestampedFields
            } else {
                return true
            }
        }

        @JvmStatic
        fun shouldShowDownloadAction(
            contextData: LongPressContextData,
            videoDownloadStatus: ArteVideoDownloadStatus,
        ): Boolean = when {
            // Branches are checked top to bottom and stop at the first match. Every match returns
            // true, so the order only decides which checks actually run, including the clock
            // reads.
            !contextData.programUrl.isNullOrBlank() -> true
            !contextData.trailerUrl.isNullOrBlank() -> true
            isAvailableNow(contextData, videoDownloadStatus) -> true
            isKindUnrecognized(contextData) -> true

            isStartingSoon(contextData) -> true

            isDownloadNeeded(contextData, videoDownloadStatus) -> true
            else -> false
        }

        // The is-checks run in order, so a value that matches several types gets the first
        // mapping. Anything unmatched maps to INFO.
        @JvmStatic
        fun Themer.toSnackBarType(): ComposeSnackBarType = when (this) {
            is SnackbarEvent -> ComposeSnackBarType.INFO
            is ColorThemer -> ComposeSnackBarType.SUCCESS
            is ThemeDefault -> ComposeSnackBarType.ERROR
            else -> ComposeSnackBarType.INFO
        }

        @JvmStatic
        fun decrementCounter() {
            if (pendingCount > 0) pendingCount--
        }
    }
}

/*
 * Models the states of an offline video download, each with a numeric id and the string and
 * drawable resources a download button shows for it. Stored ids turn back into states through the
 * nested lookup, which the companion's fromValue wraps. The companion also pairs four states with
 * status-message strings.
 */
package tv.arte.plus7.service.offline

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.arte.plus7.R

enum class ArteVideoDownloadStatus constructor(statusId: Int, @field:StringRes val buttonTextResId: Int,
                                               @field:DrawableRes val buttonDrawableResId: Int) {
    /**
     * Ids run from -3 to 7 with no gaps. QUEUED, CANCELED, QUEUED_DELETE and QUEUED_MANUAL_DELETE
     * pass 0 for both resources, so reading buttonTextResId or buttonDrawableResId on them gives 0
     * rather than a real resource.
     */
    CANNOT_BE_DOWNLOADED(-3, R.string.detail__download_button, R.drawable.ic_button_download_default), DOWNLOAD_NOT_EXISTENT(-2, R.string.detail__download_button, R.drawable.ic_button_download_default), DOWNLOAD_UNKNOWN(-1, R.string.detail__download_button_status_error, R.drawable.ic_button_download_excl_mark), DOWNLOAD_QUEUED(0, 0, 0), DOWNLOAD_STARTED(1, R.string.detail__download_button_status_downloading, R.drawable.progress_downloading), DOWNLOAD_COMPLETED(2, R.string.detail__download_button_status_delete, R.drawable.ic_button_download_delete), DOWNLOAD_CANCELED(3, 0, 0), DOWNLOAD_FAILED(4, R.string.detail__download_button_status_error, R.drawable.ic_button_download_excl_mark), DOWNLOAD_EXPIRED(5, R.string.detail__download_button_status_expired, R.drawable.ic_button_download_excl_mark), DOWNLOAD_QUEUED_DELETE(6, 0, 0), DOWNLOAD_QUEUED_MANUAL_DELETE(7, 0, 0);

    /**
     * Set in init from the constructor parameter, which is not itself declared as a property.
     */
    val statusId: Int

    object StatusLookup {
        // Unmatched ids map to DOWNLOAD_UNKNOWN
        fun fromStatusId(downloadStatusId: Int): ArteVideoDownloadStatus {
            // Checks each entry's id in turn. DOWNLOAD_UNKNOWN is never tested, yet -1 still
            // yields it through the final else, as do out-of-range ids such as 8 or -4. If two
            // entries shared an id, the one earlier in this chain would win.
            return if (downloadStatusId == CANNOT_BE_DOWNLOADED.statusId) CANNOT_BE_DOWNLOADED else if (downloadStatusId == DOWNLOAD_NOT_EXISTENT.statusId) DOWNLOAD_NOT_EXISTENT else if (downloadStatusId == DOWNLOAD_STARTED.statusId) DOWNLOAD_STARTED else if (downloadStatusId == DOWNLOAD_QUEUED.statusId) DOWNLOAD_QUEUED else if (downloadStatusId == DOWNLOAD_COMPLETED.statusId) DOWNLOAD_COMPLETED else if (downloadStatusId == DOWNLOAD_CANCELED.statusId) DOWNLOAD_CANCELED
            else if (downloadStatusId == DOWNLOAD_FAILED.statusId) DOWNLOAD_FAILED else if (downloadStatusId == DOWNLOAD_EXPIRED.statusId) DOWNLOAD_EXPIRED else if (downloadStatusId == DOWNLOAD_QUEUED_DELETE.statusId) DOWNLOAD_QUEUED_DELETE
            else if (downloadStatusId == DOWNLOAD_QUEUED_MANUAL_DELETE.statusId) DOWNLOAD_QUEUED_MANUAL_DELETE else DOWNLOAD_UNKNOWN
        }
    }

    init {
        this.statusId = statusId
    }

    companion object {

        /** The status stored under [statusId] in the downloads table. */
        fun fromValue(statusId: Int): ArteVideoDownloadStatus = StatusLookup.fromStatusId(statusId)

        /**
         * Only four states have entries, so a lookup for any other status, such as
         * DOWNLOAD_QUEUED, returns null and callers must handle that.
         */
        val statusMessageIds = mapOf<ArteVideoDownloadStatus, Int>(
                ArteVideoDownloadStatus.DOWNLOAD_STARTED to R.string.myarte__offline_currently_downloading,
                ArteVideoDownloadStatus.DOWNLOAD_FAILED to R.string.myarte__offline_download_interrupted,
                ArteVideoDownloadStatus.DOWNLOAD_COMPLETED to R.string.myarte__offline_download_completed,
                ArteVideoDownloadStatus.DOWNLOAD_EXPIRED to R.string.myarte__offline_download_no_longer_available
        )

    }
}

/*
 * Schedules automatic deletion of a downloaded program so that it runs one video duration before
 * the program's availability ends.
 */
package tv.arte.plus7.mobile.service.offline

import java.util.concurrent.TimeUnit

internal suspend fun ArteVideoDownloadManager.scheduleDeletionForEntry(
    programId: String,
    languageId: Int,
) {
    val info = downloadsDao.getEntry(programId, languageId) as app.db.query.DownloadQueryStreamInfo?
    if (null != info) {
        val now = serverTimeProvider.currentDate().toMilliseconds()
        // Do not start cleanup after expiry
        val cleanUpAfter = info.videoAvailability - now - TimeUnit.SECONDS.toMillis(info.videoDuration.toLong())
        // For example, availability 7,200,000 ms after now with a 3,600 s duration gives 3,600,000
        // ms; zero or less schedules nothing.
        if (cleanUpAfter > 0) {
            // schedule automatic deletion before program expiry date
            scheduleDeletionWork(cleanUpAfter, programId, languageId.toString(), true)
        }
    }
}

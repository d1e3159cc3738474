/*
 * Gives the download service its Media3 download manager, a platform job scheduler and a progress
 * notification, and turns completed or failed downloads into notifications that open the player
 * when tapped. Each download request carries as data a UTF-8 string of program id, title and
 * language id joined by two divider markers. DownloadIntents reads the program id from that string
 * and DownloadChangeListener reads the title. Both lateinit fields must be assigned before the
 * service first asks for its download manager or foreground notification, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package tv.arte.plus7.mobile.service.offline

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import tv.arte.plus7.presentation.playback.PlayerType
import tv.arte.plus7.mobile.R
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Scheduler

/**
 * Download service for videos; [DownloadChangeListener] posts a notification when a download completes or fails.
 */
open class ArteVideoDownloadService : ArteVideoDownloadServiceBase() {

    /**
     * Shared with each listener created in getDownloadManager, so progress, completed and failed
     * notifications all come from one helper.
     */
    lateinit var notificationHelper: DownloadNotificationHelper

    /** The Media3 manager that runs the downloads; its terminal states post notifications. */
    lateinit var mediaDownloadManager: DownloadManager

    override fun getDownloadManager(): DownloadManager {
        // The listener is attached before the manager is returned, so state changes reported by
        // that manager reach it.
        mediaDownloadManager.addListener(DownloadChangeListener(this, notificationHelper))
        return mediaDownloadManager
    }

    override fun getScheduler(): Scheduler = PlatformScheduler(this, JOB_ID)

    /**
     * No content intent and no message are passed; the helper builds the text from the downloads
     * list and the unmet-requirements bitmask.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        notificationHelper.buildProgressNotification(this, R.drawable.ic_notification, null, null, downloads, notMetRequirements)

    object DownloadIntents {

        /**
         * The parent stack puts HomeActivityMobile under the player, so back from the player
         * returns home. The request code comes from the download id, so each download keeps its
         * own extras while a repeat for the same download updates them.
         */
        fun createPlayerIntent(service: ArteVideoDownloadService, downloadRequest: DownloadRequest): PendingIntent? {
            return TaskStackBuilder.create(service)
                .addParentStack(ComponentName(service, "tv.arte.plus7.mobile.presentation.home.HomeActivityMobile"))
                .addNextIntent(
                    Intent().setClassName(service, "tv.arte.plus7.mobile.presentation.playback.PlayerActivity")
                        .putExtra("EXTRA_PROGRAM_ID", getProgramTitle(downloadRequest))
                        .putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
                )
                .getPendingIntent(downloadRequest.id.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        // With data built as programId, divider, title, divider, languageId, this returns the
        // program id: "P1<title divider>Film<language divider>2" gives "P1". If the divider is
        // missing, the whole string comes back.
        fun getProgramTitle(downloadRequest: DownloadRequest): String {
            return Util.fromUtf8Bytes(downloadRequest.data).substringBefore("arte_program_id_title_divider")
        }
    }

    class DownloadChangeListener(
        val service: ArteVideoDownloadService,
        val notificationHelper: DownloadNotificationHelper
    ) : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            val downloadRequest = download.request
            // Only completed and failed downloads build a notification; queued, downloading,
            // stopped, removing and restarting changes return without posting anything.
            val notification: Notification = when (download.state) {
                Download.STATE_COMPLETED -> {
                    DownloadIntents.createPlayerIntent(service, downloadRequest).run {
                        // The title is the text between the two dividers: "P1<title
                        // divider>Film<language divider>2" gives "Film". If the first divider is
                        // missing, the whole string is used.
                        val topicName = Util.fromUtf8Bytes(downloadRequest.data)
                            .substringAfter("arte_program_id_title_divider")
                            .substringBefore("arte_program_language_id_dividder")
                        notificationHelper.buildDownloadCompletedNotification(service, R.drawable.ic_notification, this, topicName)
                    }
                }

                Download.STATE_FAILED -> {
                    DownloadIntents.createPlayerIntent(service, downloadRequest).run {
                        val topicName = Util.fromUtf8Bytes(downloadRequest.data)
                            .substringAfter("arte_program_id_title_divider")
                            .substringBefore("arte_program_language_id_dividder")
                        notificationHelper.buildDownloadFailedNotification(service, R.drawable.ic_notification, this, topicName)
                    }
                }

                else -> return
            }
            // Ids come from epoch seconds, so a notification posted in the same second as an
            // earlier one gets the same id and replaces it. At 1_700_000_000 s the id is
            // 1_700_002_019.
            val notificationId = (System.currentTimeMillis() / 1000).toInt() + 2019
            // Plain assignment overwrites any flags the helper set and leaves only auto-cancel, so
            // a tap dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL
            (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(notificationId, notification)

        }
    }

    companion object {
        const val defaultId: Int = 0

        /** Job id of the platform scheduler that restarts downloads when requirements are met. */
        const val JOB_ID: Int = 2019
    }
}

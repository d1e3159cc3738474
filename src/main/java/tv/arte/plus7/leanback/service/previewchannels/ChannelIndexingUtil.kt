package tv.arte.plus7.leanback.service.previewchannels

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import logging.AppLog

/**
 * Schedules the periodic [ChannelIndexingWorker] that fills one preview channel with programs.
 */
object ChannelIndexingUtil {

    fun tag(channel: ArteChannel) = "ChannelIndexingUtil.recurringIndexing.${channel.name}"

    fun scheduleIndexing(context: Context, channel: ArteChannel) {
        val request = PeriodicWorkRequestBuilder<ChannelIndexingWorker>(6, TimeUnit.HOURS)
            .setInputData(workDataOf("ChannelWorker.ARTE_CHANNEL_KEY" to channel.name))
            .addTag(tag(channel))
            .build()
        try {
            // Replacing runs the indexing at once, e.g. after the channel's name changed.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(tag(channel), ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request)
        } catch (exception: IllegalStateException) {
            AppLog.error(exception, "scheduleIndexing: problem starting the WorkManager")
        }
    }
}

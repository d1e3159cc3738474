/*
 * Sends queued server-side tracking requests from the local database to the tracking API as a
 * background WorkManager coroutine job. Each stored row is checked for age, loaded and
 * deserialized, then posted. The row is deleted unless the failure is retryable. One retryable
 * failure makes the whole run return retry, so the rows that remain are sent again on the next
 * run.
 */
package tv.arte.plus7.core.data.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import logging.Logger
import app.tracking2.TrackingApi
import app.db.query.SSTRequestDb
import sst.model.SSTData
import tv.arte.plus7.core.common.coroutine.runSuspendCatching
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.database.dao.SstRequestDao

/**
 * background task for sending pending tracking calls
 * */
class TrackingWorker(
    context: Context,
    params: WorkerParameters,
    private val sstDao: SstRequestDao,
    private val api: TrackingApi,
    private val objectMapper: ObjectMapper,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Logger.debug("Server Side Tracking worker started")
        // This is set by any retryable failure, but rows later in the loop are still attempted.
        var shouldRetry = false
        sstDao.getIdsAndCreatedTimestamps().forEach { item ->
            val itemId = item.id
            // The cutoff is 14 × 24 × 3600 × 1000 = 1,209,600,000 ms. A row stamped at or before
            // now minus that is deleted without being sent.
            val track: SSTData = when {
                // requests older than 14 days are dropped
                System.currentTimeMillis() - 1209600000L >= item.timestamp -> {
                    Logger.info("Request is too old, removing from database (Timestamp = ${item.timestamp})")
                    sstDao.deleteById(itemId)
                    return@forEach
                }

                else -> sstDao.getById(itemId)?.toDomain() ?: return@forEach
            }

            runSuspendCatching { api.postTracking(track) }
                .onFailure { failure ->
                    if (ServerSideTrackingRepository.isRetryable(failure)) {
                        shouldRetry = true
                        Logger.warn(failure, "Worker failed to send tracking call for timestamp = ${item.timestamp}, will be tried again")
                    } else {
                        Logger.error("Worker Tracking call failed, removing saved item. Original request body: $track")
                        // A non-retryable failure deletes the row so that later runs do not resend
                        // it.
                        sstDao.deleteById(itemId)
                    }
                }.onSuccess {
                    Logger.info("Worker Tracking call succeeded (Timestamp = ${item.timestamp}), full request = $track")
                    sstDao.deleteById(itemId)
                }
        }
        // The result depends only on retryable failures; rows that succeeded, expired or were
        // corrupt all lead to success.
        return when {
            shouldRetry -> Result.retry().also { Logger.info("Tracking worker finished with <RETRY>") }
            else -> Result.success().also { Logger.debug("Tracking worker finished with <SUCCESS>") }
        }
    }

    /**
     * Map SST specific DB class [SSTRequestDb] to a domain specific (api) class [SSTData]
     */
    private suspend fun SSTRequestDb.toDomain(): SSTData? {
        return runCatching {
            objectMapper.readValue<SSTData>(requestData)
        }.onFailure {
            Logger.error(it, "Trackingdata seems corrupted, could not deserialize: $requestData")
            // The corrupt row is deleted here, and the null result makes the caller skip it with
            // return@forEach.
            sstDao.delete(this)
        }.getOrNull()
    }
}

/*
 * Sends tracking requests stored in SstDao to ServerSideTrackingApi as a WorkManager coroutine
 * job. A row is deleted once it is too old, cannot be deserialized, is sent, or fails in a way
 * RetryPolicy calls non-retryable. Rows with retryable failures stay stored. If any such failure
 * occurs, the job returns retry so WorkManager runs it again; otherwise it returns success.
 */
package tv.arte.plus7.serversidetracking

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule

import sstdata.ServerSideTrackingApi
import sstdata.SstDao

import sstentity.SstEntity

import sstmodel.TrackingRequest

import tv.arte.plus7.presentation.util.runSuspendCatching

import zj.a_2

class TrackingWorker(
    context: Context,
    params: WorkerParameters,
    private val sstDao: SstDao,
    private val api: ServerSideTrackingApi
) : CoroutineWorker(context, params) {

    /**
     * Built only on first use, so a run where every row has expired never creates it. The Kotlin
     * module lets Jackson create Kotlin classes through their constructors.
     */
    private val mapper by lazy {
        ObjectMapper().registerModule(KotlinModule.Builder().build())
    }

    /**
     * Passed to readValue to give Jackson the full target type.
     */
    class TrackingRequestTypeReference : TypeReference<TrackingRequest>()

    override suspend fun doWork(): Result {
        a_2.a.b("Server Side Tracking worker started")

        /**
         * this retry becomes true as soon as there is at least one trackingEntity that should be retried
         * */
        var retry = false
        for (entity in sstDao.getAll()) {

            // Saved requests older than 14 days are dropped
            if (System.currentTimeMillis() - 1209600000L >= entity.timestamp) {
                a_2.a.g("Request is too old, removing from database (Timestamp = ${entity.timestamp})")
                sstDao.delete(entity)
                continue
            }

            val requestBody = entity.toDomain() ?: continue
            val result = runSuspendCatching { api.send(requestBody) }

            // One retryable failure makes the whole job retry. Rows that were sent are deleted, so
            // a rerun resends only the rows that were kept.
            result.onFailure { exception ->
                if (ServerSideTrackingRepository.RetryPolicy.isRetryable(exception)) {
                    a_2.a.h(exception, "Worker failed to send tracking call for timestamp = ${entity.timestamp}, will be tried again")
                    retry = true
                } else {
                    a_2.a.m("Worker Tracking call failed, removing saved item. Original request body: ${requestBody}")
                    sstDao.delete(entity)
                }
            }
            result.onSuccess {
                a_2.a.g("Worker Tracking call succeeded (Timestamp = ${entity.timestamp}), full request = $requestBody")
                sstDao.delete(entity)
            }
        }

        return when (retry) {
            true -> Result.retry().also {
                a_2.a.g("Tracking worker finished with <RETRY>")
            }

            false -> Result.success().also {
                a_2.a.b("Tracking worker finished with <SUCCESS>")
            }
        }
    }

    /**
     * Returns null instead of throwing when data does not parse as a TrackingRequest. It deletes
     * the row first, so later runs skip it.
     */
    private suspend fun SstEntity.toDomain(): TrackingRequest? =
        runCatching {
            mapper.readValue(data, TrackingRequestTypeReference())
        }.onFailure {
            a_2.a.n(it, "Trackingdata seems corrupted, could not deserialize: $data")
            sstDao.delete(this)
        }.getOrNull()

}

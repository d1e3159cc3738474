/*
 * Runs as a WorkManager job that publishes or removes one Engage cluster, chosen by the
 * "PUBLISH_TYPE" string in the worker's input data. Each publish routine asks the repository for a
 * cluster. If it gets one, it publishes it with status code 0; if it gets null, it deletes that
 * cluster type with status code 8. The resulting task goes to publishAndProvideResult, which
 * reports the status code, suspends until the task finishes, and turns the outcome into success,
 * retry or failure. Before any of this, doWork stops early when the attempt limit is passed or the
 * Engage service is unavailable.
 */
package tv.arte.plus7.core.data.repository.engage

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.engage.service.AppEngageException
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.DeleteClustersRequest
import com.google.android.engage.service.PublishStatusRequest
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await
import logging.AppLogger
import tv.arte.plus7.core.R
import tv.arte.plus7.core.tracking.crash.CrashHandler

class EngageServiceWorker(
    private val arteEngageRepository: ArteEngageRepository,
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    private val publisher = AppEngagePublishClient(appContext)

    /**
     * runAttemptCount starts at 0, so this check allows attempts 0 through 5 (six runs) before
     * failing for good.
     */
    override suspend fun doWork(): Result {
        // Give up after repeated attempts
        if (runAttemptCount > 5) {
            return Result.failure()
        }

        // An unavailable service ends the work with failure, not retry, so WorkManager does not
        // schedule it again.
        if (!publisher.isServiceAvailable().await()) {
            return Result.failure()
        }

        return when (inputData.getString("PUBLISH_TYPE")) {
            "LAST_VIEWED_CONTINUATION" -> publishLastViewedContinuations()
            "PUBLISH_PMR_FEATURED" -> publishPmrFeatured()
            "PUBLISH_PMR_RECOMMENDATIONS" -> publishPmrRecommendations()
            else -> {
                val exception = IllegalArgumentException("Bad publish type")
                CrashHandler.log(exception)
                AppLogger.e(exception)
                Result.failure()
            }
        }
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private suspend fun publishAndProvideResult(task: Task<*>, statusCode: Int): Result {
        // The status update is started but not awaited; its outcome is only logged and never
        // changes the returned Result.
        publisher.updatePublishStatus(
            PublishStatusRequest.Builder().setStatusCode(statusCode).build()
        )
            .addOnSuccessListener { AppLogger.d("updatePublishStatus $statusCode succeeded") }
            .addOnFailureListener { AppLogger.d("updatePublishStatus $statusCode failed") }

        val result = Result.success()

        return try {
            // Suspends until the publish or delete task completes and rethrows its failure as an
            // exception, which the catch blocks below turn into a Result.
            task.await()
            result
        } catch (exception: AppEngageException) {
            // This first pass only logs each error code; codes 4, 5 and 7 are also reported to the
            // crash handler.
            when (exception.errorCode) {
                1 ->
                    AppLogger.i(
                        "SERVICE_NOT_FOUND - The service is not available on the given device"
                    )
                2 ->
                    AppLogger.i(
                        "SERVICE_NOT_AVAILABLE - The service is available on the given device, " +
                            "but not available at the time of the call"
                    )
                3 ->
                    AppLogger.i(
                        "SERVICE_CALL_EXECUTION_FAILURE - The task execution failed due " +
                            "to threading issues, can be retired"
                    )
                4 -> {
                    CrashHandler.log(exception)
                    AppLogger.i(
                        "SERVICE_CALL_PERMISSION_DENIED - The " +
                            "The caller is not allowed to make the service call"
                    )
                }
                5 -> {
                    CrashHandler.log(exception)
                    AppLogger.i(
                        "SERVICE_CALL_INVALID_ARGUMENT - " +
                            "The request contains invalid data (e.g. more than allowed number " +
                            "of clusters"
                    )
                }
                6 ->
                    AppLogger.i(
                        "SERVICE_CALL_INTERNAL - There is an error on the service side"
                    )
                7 -> {
                    CrashHandler.log(exception)
                    AppLogger.i(
                        "SERVICE_CALL_RESOURCE_EXHAUSTED - " +
                            "The service call is made too frequently"
                    )
                }
                else ->
                    AppLogger.i("An unknown error has occurred")
            }
            // Codes 3, 6 and 7 return retry so WorkManager reschedules the job, subject to the
            // attempt limit in doWork. Codes 1, 2, 4 and 5 end in failure. Any other code is
            // reported as a new IllegalArgumentException and also ends in failure.
            when (exception.errorCode) {
                1, 2, 4, 5 -> Unit
                3, 6, 7 -> {
                    // Transient errors are retried by WorkManager
                    return Result.retry()
                }
                else -> CrashHandler.log(IllegalArgumentException(exception.localizedMessage))
            }
            Result.failure()
        } catch (exception: Exception) {
            CrashHandler.log(exception)
            AppLogger.e(exception)
            Result.failure()
        }
    }

    private suspend fun publishLastViewedContinuations(): Result {
        // The status code defaults to 8. It is set to 0 only on the branch where the repository
        // returned a cluster to publish.
        var statusCode: Int = 8
        val publishTask =
            arteEngageRepository.lastViewedContinuationCluster()?.let { movieCluster ->
                statusCode = 0
                publisher.publishContinuationCluster(movieCluster)
            } ?: run {
                // No movies for the continuation cluster: delete it
                statusCode = 8
                // With no continuation cluster, clusters of type 3 are removed so the previously
                // published continuation content does not stay visible.
                publisher.deleteClusters(DeleteClustersRequest.Builder().addClusterType(3).build())
            }
        return publishAndProvideResult(publishTask, statusCode)
    }

    private suspend fun publishPmrFeatured(): Result {
        var statusCode: Int = 8

        val publishTask =
            arteEngageRepository.getPmrFeaturedCluster()?.let { movieCluster ->
                statusCode = 0
                publisher.publishFeaturedCluster(movieCluster)
            } ?: run {
                // No movies for the featured cluster: delete it
                statusCode = 8
                // The featured routine follows the same publish-or-delete pattern, deleting
                // cluster type 2 when the repository returns null.
                publisher.deleteClusters(DeleteClustersRequest.Builder().addClusterType(2).build())
            }
        return publishAndProvideResult(publishTask, statusCode)
    }

    private suspend fun publishPmrRecommendations(): Result {
        var statusCode: Int = 8

        val publishTask =
            arteEngageRepository.getRecommendationClusters(appContext.getString(R.string.pmr_recommendations_videos_title))?.let { movieCluster ->
                statusCode = 0
                publisher.publishRecommendationClusters(movieCluster)
            } ?: run {
                // No movies for the recommendations cluster: delete it
                statusCode = 8
                // When no recommendations cluster is returned, cluster type 1 is deleted and
                // status 8 is reported.
                publisher.deleteClusters(DeleteClustersRequest.Builder().addClusterType(1).build())
            }
        return publishAndProvideResult(publishTask, statusCode)
    }
}

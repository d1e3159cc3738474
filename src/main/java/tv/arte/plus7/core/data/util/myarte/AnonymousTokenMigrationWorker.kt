/*
 * Moves data tied to an anonymous session onto the logged-in account as a background WorkManager
 * job. It reads the anonymous token from the job's input and the current access token from the
 * account manager, then sends both to the remote migration call. The call's outcome decides the
 * job result: success, permanent failure or a retry. Failures are logged, and only token lengths
 * are sent to crash reporting.
 */
package tv.arte.plus7.core.data.util.myarte

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.AppLogger
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.sso.SSORemoteDataSource
import tv.arte.plus7.core.tracking.crash.CrashHandler

class AnonymousTokenMigrationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val ssoRemoteDataSource: SSORemoteDataSource,
    private val ssoAccountManager: SsoAccountManager,
) : CoroutineWorker(
    appContext,
    workerParams
) {

    // Server response codes for which a retry cannot succeed
    private val nonRetryableCodes = listOf(400, 422)

    override suspend fun doWork(): Result {

        // The code that enqueues this job must put the token under this exact key, or the job
        // fails at once.
        val removedAnonymousToken = inputData.getString("KEY_ANONYMOUS_ACCESS_TOKEN")
        val accessToken = ssoAccountManager.getAccessToken()

        AppLogger.info("Starting content merge after login")
        // A missing or blank token can never succeed, so the job fails without retrying.
        if (removedAnonymousToken.isNullOrBlank() || accessToken.isNullOrBlank()) {
            val runtimeException =
                RuntimeException("AnonymousToken or AccessToken was invalid or empty, cannot run merger")
            AppLogger.logError(runtimeException)
            // Only the token's length is recorded, or "NULL" if it is missing, never the token
            // itself.
            CrashHandler.recordException(runtimeException,
                "_anTokenLength" to (removedAnonymousToken?.length?.toString() ?: "NULL")
            )
            return Result.failure()
        }

        return when (val result = ssoRemoteDataSource.migrateAnonymousData(removedAnonymousToken, accessToken)) {
            is Result2.Success -> {
                AppLogger.info("Content merger call was successful")
                Result.success()
            }

            is Result2.Error -> {
                // The exception is extracted once here and reused by both log calls below.
                val exception = Failure.ExceptionExtractor.extractException(result.failure)
                AppLogger.logException(
                    exception,
                    "Content migration api call failed with ${result.failure}"
                )

                // runAttemptCount is 0 on the first run, so a failure on the fifth run (count 4)
                // ends the job, whatever the error was.
                if (runAttemptCount >= 4) {
                    AppLogger.warn("Content migration failed permanently after max numbers of retries.")
                    return Result.failure()
                }
                if (result.failure is Failure.ServerError) {
                    val errorResponseCode = (result.failure as Failure.ServerError).responseCode
                    // A ServerError with 400 or 422 fails for good, while other codes and
                    // non-server failures fall through to a retry.
                    if (nonRetryableCodes.contains(errorResponseCode)) {
                        AppLogger.logException(
                            exception,
                            "Content merge worker failed permanently because of malformed request."
                        )
                        CrashHandler.recordException(exception,
                            "_anTokenLength" to (removedAnonymousToken.length.toString()),
                            "_acTokenLength" to (accessToken.length.toString())
                        )
                        return Result.failure()
                    }
                }
                AppLogger.info("Retry for content merger will be scheduled")
                // WorkManager reruns the job after the backoff set on the work request, and
                // runAttemptCount goes up by one.
                Result.retry()
            }
        }
    }

}

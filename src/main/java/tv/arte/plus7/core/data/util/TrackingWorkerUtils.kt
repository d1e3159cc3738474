package tv.arte.plus7.core.data.util

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.WorkManagerImpl
import logging.Logger
import tv.arte.plus7.core.tracking.crash.CrashHandler

/**
 * Helpers for setting up WorkManager.
 */
object TrackingWorkerUtils {

    /**
     * provide [Constraints] requiring a connected network
     */
    fun createConstraints(): Constraints = Constraints(
        requiredNetworkType = NetworkType.CONNECTED,
        requiresBatteryNotLow = false,
        requiresCharging = false,
        requiresDeviceIdle = false,
        requiresStorageNotLow = false,
        contentTriggerUpdateDelayMillis = -1L,
        contentTriggerMaxDelayMillis = -1L,
        contentUriTriggers = emptySet(),
    )

    /**
     * obtain [WorkManagerImpl] instance or null if it could not be initialized
     */
    fun getWorkManager(context: Context): WorkManagerImpl? {
        // getInstance throws IllegalStateException when WorkManager is not initialized. Callers
        // get null and must handle that case instead of crashing.
        return try {
            WorkManagerImpl.getInstance(context)
        } catch (e: IllegalStateException) {
            Logger.error(e, "WorkManager could not be initialized.")
            // The error is also reported to the crash handler, because returning null alone would
            // hide it.
            CrashHandler.reportException(e)
            null
        }
    }
}

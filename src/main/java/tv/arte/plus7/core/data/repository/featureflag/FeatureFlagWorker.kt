/*
 * A synchronous WorkManager job fetches the flag map, stores each recognised flag as a boolean
 * preference, and then stores the server-time sync timestamp. It returns Failure on an
 * unsuccessful response, on a null body, or on any exception, which is logged and recorded first.
 * Otherwise it returns Success.
 */
package tv.arte.plus7.core.data.repository.featureflag

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.FeatureFlagApi
import logging.AppLogger
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.featureflags.FeatureFlagSettings
import tv.arte.plus7.core.model.featureflags.SupportedFeatureFlags
import tv.arte.plus7.core.preferences.ArtePreferences
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler

/**
 * [FeatureFlagWorker] syncs the feature flags from the [FeatureFlagApi] into [PlayerPreferences].
 * When triggered: [FeatureFlagApi] returns a map of flag names which tells if a feature is
 * enabled (true) or disabled (false), and the known flags are stored along with the sync time.
 */
class FeatureFlagWorker(
    context: Context,
    params: WorkerParameters,
    val preferenceFactory: PreferenceFactory,
    val featureFlagApi: FeatureFlagApi,
    val serverTimeProvider: ServerTimeProvider,
) : Worker(context, params) {

    override fun doWork(): ListenableWorker.Result {
        try {
            // execute() blocks, which is allowed because a Worker's doWork runs off the main
            // thread.
            val response = featureFlagApi.getFeatureFlags("5.15").execute()

            val result: FeatureFlagSettings? = response.body()
            // Nothing is written when the call fails or the body is empty.
            if (!response.isSuccessful || result == null) return ListenableWorker.Result.Failure()

            result.settings.forEach { entry ->
                val featureFlag: SupportedFeatureFlags = SupportedFeatureFlags.from(entry.key)
                val isEnabled = entry.value
                when (featureFlag) {
                    SupportedFeatureFlags.STATIC_SLIDERS ->
                        preferences.putBoolean2("featureFlag.STATIC_SLIDER", isEnabled)
                    // Flags that map to UNKNOWN are skipped without writing anything.
                    SupportedFeatureFlags.UNKNOWN -> Unit
                }
            }
            // The timestamp is written only after every flag, so an exception inside the loop
            // leaves the previous sync time in place.
            preferences.putLong2(serverTimeProvider.currentDate().toMilliseconds(), "featureFlag.LAST_SYNCED")
        } catch (e: Exception) {
            AppLogger.logError(e)
            CrashHandler.recordException(e)
            // Result.Failure tells WorkManager not to retry this run.
            return ListenableWorker.Result.Failure()
        }
        return ListenableWorker.Result.Success()
    }

    /**
     * The lazy delegate obtains the preferences on first use, which happens only after a
     * successful response with a body.
     */
    private val preferences: ArtePreferences by lazy { preferenceFactory.artePreferences }
}

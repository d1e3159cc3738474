/*
 * Runs as the periodic job that FeatureFlagManager schedules. It fetches feature flag settings,
 * stores the flags it recognises in the feature flag preferences and records the server time of
 * the sync. Only the static sliders flag is written, and other flags are skipped. An unsuccessful
 * response, a null body or any thrown exception ends the run as failure, and exceptions are also
 * logged and sent to App Center.
 */
package tv.arte.plus7.service.api.featureflags

import api.FeatureFlagApi
import tv.arte.plus7.core.model.featureflags.SupportedFeatureFlags

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.microsoft.appcenter.crashes.Crashes
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.servertime.ServerTimeProvider
import timber.log.Timber

class FeatureFlagWorker(
    context: Context,
    params: WorkerParameters,
    private val preferenceFactory: PreferenceFactory,
    private val featureFlagApi: FeatureFlagApi,
    private val serverTimeProvider: ServerTimeProvider
) : Worker(context, params) {

    private val featureFlagPreferences = lazy {
        preferenceFactory.featureFlagPreferences
    }

    override fun doWork(): ListenableWorker.Result {
        try {
            // execute blocks until the response arrives, which is acceptable because doWork runs
            // on a background thread.
            val flagsResponse = featureFlagApi.getFeatureFlags("5.15").execute()
            val response = flagsResponse.body()

            if (flagsResponse.isSuccessful && response != null) {
                response.settings.map { (feature, enabled) ->
                    when (SupportedFeatureFlags.from(feature)) {
                        SupportedFeatureFlags.STATIC_SLIDERS -> {
                            // The cast throws ClassCastException if the value is not a Boolean;
                            // the catch below turns that into a failure result.
                            featureFlagPreferences.value.preferences.putBoolean(
                                "featureFlag.STATIC_SLIDER",
                                enabled as Boolean
                            )
                        }
                        // all other flags are ignored
                        else -> {
                        }
                    }
                }
                // Written only after a successful response with a body, so it marks the last sync
                // that actually returned flags.
                featureFlagPreferences.value.preferences.putLong(
                    serverTimeProvider.currentServerTime().toMilliseconds(),
                    "featureFlag.LAST_SYNCED"
                )
                return ListenableWorker.Result.success()
            } else {
                return ListenableWorker.Result.failure()
            }
        } catch (e: Exception) {
            Timber.e(e)
            Crashes.trackError(e)
            return ListenableWorker.Result.failure()
        }
    }
}

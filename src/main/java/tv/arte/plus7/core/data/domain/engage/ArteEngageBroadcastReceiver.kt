package tv.arte.plus7.core.data.domain.engage

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import logging.AppLogger
import receivers.BaseBroadcastReceiver
import tv.arte.plus7.core.data.repository.engage.scheduleDelayedEngageWork
import tv.arte.plus7.core.preferences.PreferenceFactory

class ArteEngageBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var preferencesFactory: PreferenceFactory

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // With no context or intent there is nothing to schedule, so return without recording.
        if (intent == null || context == null) {
            return
        }
        when (intent.action) {
            // PMR requests
            "com.google.android.engage.action.PUBLISH_FEATURED" -> {
                // Recorded before scheduling, for both recognized actions only.
                preferencesFactory.debugPreferences.recordEngageBroadcast()
                // A zero delay asks for the upload without waiting.
                scheduleDelayedEngageWork(
                    description = "Upload pmr featured cluster",
                    workerTag = "PUBLISH_PMR_FEATURED",
                    context = context,
                    delayMillis = 0L,
                )
            }

            "com.google.android.engage.action.PUBLISH_RECOMMENDATION" -> {
                preferencesFactory.debugPreferences.recordEngageBroadcast()
                scheduleDelayedEngageWork(
                    description = "Upload pmr recommendations cluster",
                    workerTag = "PUBLISH_PMR_RECOMMENDATIONS",
                    context = context,
                    delayMillis = 0L,
                )
            }

            else -> {
                // Other actions schedule no work and are only logged.
                AppLogger.e("onReceive: Received unrecognized intent: $intent")
            }
        }
    }

}

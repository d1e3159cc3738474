/*
 * Handles Engage publish broadcasts: each recognized action records the receipt in debug
 * preferences and schedules upload work for its own cluster. Unrecognized actions are only logged.
 */
package tv.arte.plus7.core.data.domain.engage

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import logging.AppLogger
import receivers.BaseBroadcastReceiver
import tv.arte.plus7.core.data.repository.engage.EngageWorkScheduler
import tv.arte.plus7.core.preferences.PreferenceFactory

class ArteEngageBroadcastReceiver : BaseBroadcastReceiver() {

    /**
     * Must be populated before a recognized action is handled; otherwise the lateinit read throws.
     */
    @Inject
    lateinit var preferencesFactory: PreferenceFactory

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Both values are needed to schedule work, so a null either way ends handling after the
        // base class has run.
        if (intent == null || context == null) {
            return
        }
        when (intent.action) {
            // PMR requests
            "com.google.android.engage.action.PUBLISH_FEATURED" -> {
                preferencesFactory.debugPreferences.recordEngageBroadcast()
                // A delay of 0 queues the upload without waiting. The featured and recommendation
                // actions use distinct work names and publish types, so they are scheduled
                // separately.
                EngageWorkScheduler.scheduleDelayedEngageWork(
                    uniqueWorkName = "Upload pmr featured cluster",
                    publishType = "PUBLISH_PMR_FEATURED",
                    context = context,
                    delay = 0L,
                )
            }

            "com.google.android.engage.action.PUBLISH_RECOMMENDATION" -> {
                preferencesFactory.debugPreferences.recordEngageBroadcast()
                EngageWorkScheduler.scheduleDelayedEngageWork(
                    uniqueWorkName = "Upload pmr recommendations cluster",
                    publishType = "PUBLISH_PMR_RECOMMENDATIONS",
                    context = context,
                    delay = 0L,
                )
            }

            else -> {
                AppLogger.e("onReceive: Received unrecognized intent: $intent")
            }
        }
    }

}

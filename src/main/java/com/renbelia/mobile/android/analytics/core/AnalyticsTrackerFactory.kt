package com.renbelia.mobile.android.analytics.core

import android.content.Context
import com.renbelia.mobile.android.commons.util.Logger

class AnalyticsTrackerFactory
/**
 * Application context to retrieve de SnowPlow Client.
 *
 * @param applicationContext application context
 */
constructor(applicationContext: Context) {

    val context: Context

    init {
        this.context = applicationContext
    }

    /**
     * Creates an instance of [AnalyticsTracker] from its implementation.
     *
     * @return analytics tracker, or null if it is not available.
     */
    fun create(): AnalyticsTracker? {
        // Only a missing class is caught. A missing constructor or a failing one still throws.
        try {
            // Loaded by name, so this compiles without the implementation and returns null when it
            // is absent.
            return Class.forName("com.renbelia.mobile.android.analytics.snowplow.SnowplowAnalyticsTracker")
                    .getConstructor(Context::class.java)
                    .newInstance(context) as? AnalyticsTracker
        } catch (e: ClassNotFoundException) {
            Logger.log(TAG, "Analytics Tracker class not found", e)
        }
        return null
    }

    companion object {
        private val TAG = "AnalyticsTrackerFactory"
    }
}

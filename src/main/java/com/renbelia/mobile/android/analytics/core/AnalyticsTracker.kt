package com.renbelia.mobile.android.analytics.core

/**
 * Sends the SDK's analytics events; [AnalyticsTrackerFactory] loads the implementation the host
 * app includes.
 */
interface AnalyticsTracker {

    fun track(event: AnalyticsEvent)
}

/*
 * Provides the analytics tracker by delegating to the factory. The result can be null, so anything
 * that injects it must handle a missing tracker.
 */
package com.renbelia.mobile.android.analytics.core.di

import com.renbelia.mobile.android.analytics.core.AnalyticsTracker
import com.renbelia.mobile.android.analytics.core.AnalyticsTrackerFactory

object AnalyticsModule {

    fun providesAnalyticsTracker(factory: AnalyticsTrackerFactory): AnalyticsTracker? {
        return factory
                .create()
    }
}

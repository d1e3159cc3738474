/*
 * Dagger module supplying analytics objects built from the application context. providesAnalytics
 * casts that context to ArteSharedApplication, so any other Context throws ClassCastException on
 * first request; it runs application.initialize() before building the tracker and repeats both
 * steps on every unscoped injection.
 */
package tv.arte.plus7.injection.modules

import aj.AGFAnalytics
import android.content.Context
import dagger.Module
import dagger.Provides
import tv.arte.plus7.ArteSharedApplication
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.analytics.ArteAnalyticsTracker
import tv.arte.plus7.injection.isTVApp

@Module
class AnalyticsModule(private val appContext: Context) {

    @Provides
    internal fun providesAgfAnalytics(): AGFAnalytics {
        return AGFAnalytics(appContext)
    }

    @Provides
    internal fun providesAnalytics(): Analytics {
        val application = appContext as ArteSharedApplication
        ArteAnalyticsTracker.Companion
        application.initialize()
        return ArteAnalyticsTracker(
                appContext, "ANALYTICS_SITE_ID", application.appVersion, isTVApp(appContext))
    }
}

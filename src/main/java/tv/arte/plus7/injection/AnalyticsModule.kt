/*
 * Dagger module that builds the two analytics trackers from the application context and the shared
 * PreferenceFactory. DefaultAnalytics also takes a fixed identifier, the application label and the
 * TV-app flag. AgfAnalytics takes only the context and preferences.
 */
package tv.arte.plus7.injection

import agf.AgfAnalytics
import android.content.Context
import dagger.Module
import dagger.Provides
import tv.arte.plus7.ArteSharedApplication
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.analytics.DefaultAnalytics
import tv.arte.plus7.persistence.preferences.PreferenceFactory

@Module
class AnalyticsModule {

    /**
     * Casting to ArteSharedApplication throws if the context is any other type. onPostInit() runs
     * before the label is read, and its result is dropped by let. The TV flag comes from isTVApp.
     */
    @Provides
    internal fun providesAnalytics(
        appContext: Context,
        preferenceFactory: PreferenceFactory
    ): Analytics =
        DefaultAnalytics(
            appContext,
            preferenceFactory,
            "582046",
            (appContext as ArteSharedApplication).onPostInit()
                .let { appContext.label },
            isTVApp(appContext)
        )

    @Provides
    internal fun providesAgfAnalytics(
        appContext: Context,
        preferenceFactory: PreferenceFactory
    ): AgfAnalytics =
        AgfAnalytics(appContext, preferenceFactory)

}

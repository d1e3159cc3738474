/*
 * Dagger module for activity-level objects. It gives a new MainThread on each request, and a
 * PreferenceFactory built over the private "Arte" shared-preferences file, a new
 * ServerTimeProvider and the injected AirshipSDK.
 */
package tv.arte.plus7.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import tv.arte.plus7.MainThread
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider

@Module
class ActivityModule {

    @Provides
    internal fun provideMainThread(): MainThread =
        MainThread()

    /**
     * Unscoped, so each injection builds a new factory, though every instance reads the same
     * preferences file.
     */
    @Provides
    internal fun provideArtePreferenceFactory(
        context: Context,
        airshipSDK: AirshipSDK
    ): PreferenceFactory =
        PreferenceFactory(
            context.getSharedPreferences(
                "Arte",
                Context.MODE_PRIVATE
            ), context, ServerTimeProvider(), airshipSDK
        )
}

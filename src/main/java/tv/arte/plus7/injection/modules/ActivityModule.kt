/*
 * Dagger module that hands out the application Context, a MainThread and a PreferenceFactory built
 * over the private "Arte" SharedPreferences file. None of the providers is scoped, so Dagger calls
 * them on each injection and every request gets a fresh PreferenceFactory, ServerTimeProvider and
 * MainThread.
 */
package tv.arte.plus7.injection.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import tv.arte.plus7.MainThread
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.servertime.ServerTimeProvider

/**
 * Provides app Context as dependency.<br></br>
 */
@Module
class ActivityModule(private val appContext: Context) {

    private fun createPreferenceFactory(): PreferenceFactory {
        val artePreferences = appContext.getSharedPreferences("Arte", Context.MODE_PRIVATE)
        return PreferenceFactory(
                artePreferences,
                appContext,
                ServerTimeProvider())
    }

    @Provides
    internal fun provideArtePreferenceFactory(): PreferenceFactory {
        return createPreferenceFactory()
    }

    @Provides
    internal fun provideContext(): Context {
        return appContext
    }

    @Provides
    internal fun provideMainThread(): MainThread {
        return MainThread()
    }
}

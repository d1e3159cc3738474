package tv.arte.plus7.mobile.service.offline

import android.app.Application
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import app.di.ApplicationComponent2
import java.util.concurrent.Executors
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * The app's download manager as the component builds it for [application]: media3's download manager
 * over [cache], the downloads table, [preferences] (the component's by default) and the database cleaner.
 */
internal fun ApplicationComponent2.downloadManager(
    application: Application,
    cache: SimpleCache,
    preferences: PreferenceFactory = preferenceFactoryProvider.get(),
) = ArteVideoDownloadManager(
    application,
    dispatcherProviderProvider.get(),
    downloadDaoProvider.get(),
    DefaultHttpDataSource.Factory(),
    DownloadManager(application, mediaDatabaseProvider.get(), cache, DefaultHttpDataSource.Factory(), Executors.newSingleThreadExecutor()),
    preferences,
    serverTimeProvider.get(),
    DatabaseCleaner(arteDatabaseProvider.get()),
    buildConfigProvider.get(),
    objectMapperProvider.get(),
)

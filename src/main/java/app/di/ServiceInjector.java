package app.di;

import androidx.media3.datasource.cache.CacheDataSource;

import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadService;
import tv.arte.plus7.mobile.service.offline.DownloadServiceInjector;
import tv.arte.plus7.mobile.service.player.PlayerServiceInjector;
import tv.arte.plus7.mobile.service.player.PlayerServiceMobile;

/**
 * The service component of the phone app: fills the fields of the download and player services
 * from the application component.
 */
public final class ServiceInjector implements dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ServiceComponent, DownloadServiceInjector, PlayerServiceInjector {
  public final MobileApplicationComponent component;

  public ServiceInjector(MobileApplicationComponent component) {
    this.component = component;
  }

  @Override
  public void inject(ArteVideoDownloadService arteVideoDownloadService) {
    arteVideoDownloadService.notificationHelper = component.cacheProvider.get();
    arteVideoDownloadService.mediaDownloadManager = component.mediaDownloadManagerProvider.get();
  }

  /**
   * The player reads through the download cache first, so downloaded videos play offline; what
   * the cache lacks comes from the network and is not written to the cache.
   */
  @Override
  public void inject(PlayerServiceMobile playerServiceMobile) {
    playerServiceMobile.mediaDataSourceFactory = new CacheDataSource.Factory()
        .setCache(component.downloadCacheProvider.get())
        .setUpstreamDataSourceFactory(component.httpDataSourceFactoryProvider.get())
        .setCacheWriteDataSinkFactory(null);
    playerServiceMobile.preferenceFactory = component.preferenceFactoryProvider.get();
    playerServiceMobile.flavor = component.flavorProvider.get();
  }
}

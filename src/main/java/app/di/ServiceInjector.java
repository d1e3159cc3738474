package app.di;

import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadService;
import tv.arte.plus7.mobile.service.offline.DownloadServiceInjector;
import tv.arte.plus7.mobile.service.player.PlayerServiceInjector;
import tv.arte.plus7.mobile.service.player.PlayerServiceMobile;

/**
 * 다운로드 서비스와 플레이어 서비스에 의존성을 주입한다.
 */
public final class ServiceInjector implements dagger.hilt.internal.GeneratedComponent, DownloadServiceInjector, PlayerServiceInjector {
  /**
   * One instance serves both the download service and the player service.
   */
  public final ApplicationComponent2 component;

  /**
   * The inject overload that runs is picked by the static type of the argument.
   */
  public ServiceInjector(ApplicationComponent2 component) {
    this.component = component;
  }

  /**
   * Only notificationHelper is stored on the download service, even though the preference factory
   * provider is called first.
   */
  @Override
  public void inject(ArteVideoDownloadService arteVideoDownloadService) {
    // 결과는 쓰이지 않지만 공급자는 호출된다.
    PreferenceFactory factory = component.preferenceFactoryProvider.get();
    arteVideoDownloadService.notificationHelper = component.cacheProvider.get();
  }

  @Override
  public void inject(PlayerServiceMobile playerServiceMobile) {
    playerServiceMobile.mediaDataSourceFactory = component.mediaDataSourceFactoryProvider.get();
    playerServiceMobile.preferenceFactory = component.preferenceFactoryProvider.get();
    playerServiceMobile.flavor = component.flavorProvider.get();
  }
}

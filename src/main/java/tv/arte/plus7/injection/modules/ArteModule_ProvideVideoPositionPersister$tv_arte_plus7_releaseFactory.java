package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.database.LastViewedDao;
import tv.arte.plus7.persistence.database.VideoPositionManager;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SSOApi;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.servertime.ServerTimeProvider;

import ue.c_2;

/**
 * Builds a VideoPositionManager by handing its five dependencies to ArteModule. This class keeps
 * no instance, so every get() call runs the module method again, and any sharing of one manager is
 * up to the module.
 */
public final class ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory
    implements c_2<VideoPositionManager> {
  private final ArteModule module;

  private final a_2<PreferenceFactory> preferenceFactoryProvider;

  private final a_2<SSOApi> ssoApiProvider;

  private final a_2<LastViewedDao> lastViewedDaoProvider;

  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<ServerTimeProvider> serverTimeProvider;

  public ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory(
      ArteModule module,
      a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<SSOApi> ssoApiProvider,
      a_2<LastViewedDao> lastViewedDaoProvider,
      a_2<DispatcherProvider> dispatcherProvider,
      a_2<ServerTimeProvider> serverTimeProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.ssoApiProvider = ssoApiProvider;
    this.lastViewedDaoProvider = lastViewedDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  /**
   * Java evaluates arguments left to right, so PreferenceFactory is fetched first and
   * ServerTimeProvider last. Reordering the arguments changes which dependency is obtained first.
   */
  @Override
  public VideoPositionManager get() {
    return provideVideoPositionPersister$tv_arte_plus7_release(module,preferenceFactoryProvider.get(),ssoApiProvider.get(),lastViewedDaoProvider.get(),dispatcherProvider.get(),serverTimeProvider.get());
  }

  public static ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<SSOApi> ssoApiProvider, a_2<LastViewedDao> lastViewedDaoProvider,
      a_2<DispatcherProvider> dispatcherProvider,
      a_2<ServerTimeProvider> serverTimeProvider) {
    return new ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory(
        module,
        preferenceFactoryProvider,
        ssoApiProvider,
        lastViewedDaoProvider,
        dispatcherProvider,
        serverTimeProvider);
  }

  /**
   * Can be called directly with already-resolved objects, skipping the provider fields. The
   * module's result passes through x_2.g before it is returned.
   */
  public static VideoPositionManager provideVideoPositionPersister$tv_arte_plus7_release(
      ArteModule instance, PreferenceFactory preferenceFactory, SSOApi ssoApi,
      LastViewedDao lastViewedDao, DispatcherProvider dispatcher,
      ServerTimeProvider serverTimeProvider) {
    VideoPositionManager manager = instance.provideVideoPositionPersister$tv_arte_plus7_release(preferenceFactory,ssoApi,lastViewedDao,dispatcher,serverTimeProvider);
    x_2.g(manager);
    return manager;
  }
}

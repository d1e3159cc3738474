/*
 * Supplies a VideoPositionManager to the dependency graph by delegating to a provider method on
 * ArteModule. The constructor, or the static create method, stores the module together with five
 * dependency providers without resolving any of them. When get is called, it pulls one value from
 * each provider in parameter order and hands them to the static provide method. That method calls
 * the module and rejects a null result, so a broken provider method fails at the point of
 * injection.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.LastViewedDao;
import tv.arte.plus7.persistence.database.VideoPositionManager;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SSOApi;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.servertime.ServerTimeProvider;


public final class ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory
    implements Provider<VideoPositionManager> {
  /**
   * The module instance whose provider method actually builds the manager; it is kept so that get
   * can call it on every request.
   */
  private final ArteModule module;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<SSOApi> ssoApiProvider;

  private final Provider<LastViewedDao> lastViewedDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  /**
   * Only stores references, so no dependency is built until get runs; create is a static shortcut
   * to this constructor.
   */
  public ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory(
      ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SSOApi> ssoApiProvider,
      Provider<LastViewedDao> lastViewedDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.ssoApiProvider = ssoApiProvider;
    this.lastViewedDaoProvider = lastViewedDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  @Override
  public VideoPositionManager get() {
    // Each call resolves all five dependencies again and calls the module method again; whether
    // the same instances come back depends on those providers and the module, not on this class.
    return provideVideoPositionPersister$tv_arte_plus7_release(module,preferenceFactoryProvider.get(),ssoApiProvider.get(),lastViewedDaoProvider.get(),dispatcherProvider.get(),serverTimeProvider.get());
  }

  public static ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SSOApi> ssoApiProvider, Provider<LastViewedDao> lastViewedDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    return new ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory(
        module,
        preferenceFactoryProvider,
        ssoApiProvider,
        lastViewedDaoProvider,
        dispatcherProvider,
        serverTimeProvider);
  }

  /**
   * Static entry point that can be used without a factory instance; the arguments are passed
   * through unchanged, in the order the module method declares them.
   */
  public static VideoPositionManager provideVideoPositionPersister$tv_arte_plus7_release(
      ArteModule instance, PreferenceFactory preferenceFactory, SSOApi ssoApi,
      LastViewedDao lastViewedDao, DispatcherProvider dispatcher,
      ServerTimeProvider serverTimeProvider) {
    VideoPositionManager manager = instance.provideVideoPositionPersister$tv_arte_plus7_release(preferenceFactory,ssoApi,lastViewedDao,dispatcher,serverTimeProvider);
    // Throws NullPointerException if the module method returned null, so callers never receive a
    // null manager.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}

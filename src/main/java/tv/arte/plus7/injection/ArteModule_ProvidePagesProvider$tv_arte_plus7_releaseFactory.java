/*
 * Supplies a PagesProvider assembled from an application Context, an EmacRepository, a
 * DispatcherProvider, a PreferenceFactory and a ServerTimeProvider. get() resolves all five from
 * their providers, in that order. It passes them with the stored ArteModule to the static provide
 * method, which calls the module and rejects a null result.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.PagesProvider;
import tv.arte.plus7.service.api.emac.EmacRepository;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.servertime.ServerTimeProvider;

public final class ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory implements Provider<PagesProvider> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  /**
   * Only the result of this provider's get() is used; the factory keeps no cached repository
   * between calls.
   */
  private final Provider<EmacRepository> emacRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  public ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider, Provider<EmacRepository> emacRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.emacRepositoryProvider = emacRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  @Override
  public PagesProvider get() {
    // Five provider calls happen on each invocation, left to right: context, repository,
    // dispatcher provider, preference factory, server time provider. An exception from any of them
    // stops the rest, and the module is not called.
    return providePagesProvider$tv_arte_plus7_release(module, appContextProvider.get(), emacRepositoryProvider.get(), dispatcherProvider.get(), preferenceFactoryProvider.get(), serverTimeProvider.get());
  }

  public static ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<Context> appContextProvider,
      Provider<EmacRepository> emacRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    return new ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory(module, appContextProvider, emacRepositoryProvider, dispatcherProvider, preferenceFactoryProvider, serverTimeProvider);
  }

  /**
   * Takes the five dependencies already resolved, so it can be used without a factory instance;
   * the argument order matches the module method exactly.
   */
  public static PagesProvider providePagesProvider$tv_arte_plus7_release(ArteModule instance,
      Context appContext, EmacRepository emacRepository, DispatcherProvider dispatcherProvider,
      PreferenceFactory preferenceFactory, ServerTimeProvider serverTimeProvider) {
    PagesProvider pagesProvider = instance.providePagesProvider$tv_arte_plus7_release(appContext, emacRepository, dispatcherProvider, preferenceFactory, serverTimeProvider);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(pagesProvider);
    return pagesProvider;
  }
}

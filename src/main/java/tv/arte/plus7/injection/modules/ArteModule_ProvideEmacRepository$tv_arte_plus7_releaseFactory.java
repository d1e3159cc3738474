/*
 * Builds an EmacRepository by taking an EmacRemoteDataSource from an injected provider and passing
 * it to ArteModule's provideEmacRepository$tv_arte_plus7_release. The result is checked for null
 * before it is returned. The provider given to create() is typed only as Provider of
 * EmacRemoteDataSource, so the EmacRemoteDataSource factory in this package fits; wired that way,
 * one get() here resolves that factory's five dependencies as well.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.service.api.emac.EmacRemoteDataSource;
import tv.arte.plus7.service.api.emac.EmacRepository;


public final class ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory implements Provider<EmacRepository> {
  private final ArteModule module;

  /**
   * The data source is resolved lazily, once per get(), not when this factory is constructed.
   */
  private final Provider<EmacRemoteDataSource> emacRemoteDataSourceProvider;

  public ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<EmacRemoteDataSource> emacRemoteDataSourceProvider) {
    this.module = module;
    this.emacRemoteDataSourceProvider = emacRemoteDataSourceProvider;
  }

  @Override
  public EmacRepository get() {
    // Any exception from the data source provider stops the call before the module method runs.
    return provideEmacRepository$tv_arte_plus7_release(module, emacRemoteDataSourceProvider.get());
  }

  public static ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<EmacRemoteDataSource> emacRemoteDataSourceProvider) {
    return new ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory(module, emacRemoteDataSourceProvider);
  }

  public static EmacRepository provideEmacRepository$tv_arte_plus7_release(ArteModule instance,
      EmacRemoteDataSource emacRemoteDataSource) {
    EmacRepository repository = instance.provideEmacRepository$tv_arte_plus7_release(emacRemoteDataSource);
    // Throws NullPointerException if the module returns null, so a repository is never handed out
    // as null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}

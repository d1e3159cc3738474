/*
 * Supplies an EmacRepository on demand: get() resolves an EmacRemoteDataSource from its provider
 * and hands it, with the stored ArteModule, to the static provide method. That method delegates to
 * the module and rejects a null result before returning it.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.service.api.emac.EmacRemoteDataSource;
import tv.arte.plus7.service.api.emac.EmacRepository;

public final class ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory implements Provider<EmacRepository> {
  private final ArteModule module;

  private final Provider<EmacRemoteDataSource> emacRemoteDataSourceProvider;

  public ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<EmacRemoteDataSource> emacRemoteDataSourceProvider) {
    this.module = module;
    this.emacRemoteDataSourceProvider = emacRemoteDataSourceProvider;
  }

  @Override
  public EmacRepository get() {
    // Resolves the data source first, so an exception from that provider is thrown here before the
    // module method runs.
    return provideEmacRepository$tv_arte_plus7_release(module, emacRemoteDataSourceProvider.get());
  }

  public static ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory create(
      ArteModule module,
      Provider<EmacRemoteDataSource> emacRemoteDataSourceProvider) {
    return new ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory(module, emacRemoteDataSourceProvider);
  }

  public static EmacRepository provideEmacRepository$tv_arte_plus7_release(ArteModule instance,
      EmacRemoteDataSource emacRemoteDataSource) {
    EmacRepository emacRepository = instance.provideEmacRepository$tv_arte_plus7_release(emacRemoteDataSource);
    // Throws a NullPointerException if the module method returned null, so callers of get() never
    // receive null.
    Preconditions.checkNotNullFromProvides(emacRepository);
    return emacRepository;
  }
}

package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.service.api.emac.EmacRemoteDataSource;
import tv.arte.plus7.service.api.emac.EmacRepository;

import ue.c_2;

/**
 * Depends only on the remote data source, which the module receives as its single argument.
 */
public final class ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory implements c_2<EmacRepository> {
  private final ArteModule module;

  private final a_2<EmacRemoteDataSource> emacRemoteDataSourceProvider;

  public ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<EmacRemoteDataSource> emacRemoteDataSourceProvider) {
    this.module = module;
    this.emacRemoteDataSourceProvider = emacRemoteDataSourceProvider;
  }

  /**
   * Each get() first asks its provider for a remote data source and then hands it to the module.
   * The repository therefore follows whatever that provider returns on each call.
   */
  @Override
  public EmacRepository get() {
    return provideEmacRepository$tv_arte_plus7_release(module, emacRemoteDataSourceProvider.get());
  }

  public static ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<EmacRemoteDataSource> emacRemoteDataSourceProvider) {
    return new ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory(module, emacRemoteDataSourceProvider);
  }

  public static EmacRepository provideEmacRepository$tv_arte_plus7_release(ArteModule instance,
      EmacRemoteDataSource emacRemoteDataSource) {
    EmacRepository repository = instance.provideEmacRepository$tv_arte_plus7_release(emacRemoteDataSource);
    x_2.g(repository);
    return repository;
  }
}

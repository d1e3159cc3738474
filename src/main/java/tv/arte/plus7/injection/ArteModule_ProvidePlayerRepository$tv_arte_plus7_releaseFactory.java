/*
 * Builds a PlayerRepository from a PlayerRemoteDataSource via ArteModule; each get() pulls a value
 * from the data-source provider and passes it to the static provide method, which calls the module
 * and rejects a null result.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.service.api.player.PlayerRemoteDataSource;
import tv.arte.plus7.service.api.player.PlayerRepository;

public final class ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory implements Provider<PlayerRepository> {
  private final ArteModule module;

  /**
   * Queried once per get(); the factory keeps no reference to the data source or to the repository
   * it returns between calls.
   */
  private final Provider<PlayerRemoteDataSource> playerRemoteDataSourceProvider;

  public ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<PlayerRemoteDataSource> playerRemoteDataSourceProvider) {
    this.module = module;
    this.playerRemoteDataSourceProvider = playerRemoteDataSourceProvider;
  }

  @Override
  public PlayerRepository get() {
    return providePlayerRepository$tv_arte_plus7_release(module, playerRemoteDataSourceProvider.get());
  }

  public static ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PlayerRemoteDataSource> playerRemoteDataSourceProvider) {
    return new ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory(module, playerRemoteDataSourceProvider);
  }

  public static PlayerRepository providePlayerRepository$tv_arte_plus7_release(ArteModule instance,
      PlayerRemoteDataSource playerRemoteDataSource) {
    PlayerRepository repository = instance.providePlayerRepository$tv_arte_plus7_release(playerRemoteDataSource);
    // Null from the module raises a NullPointerException here, so callers never receive a null
    // repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}

/*
 * Ends the player chain. get() pulls a PlayerRemoteDataSource from its provider, and the static
 * helper asks ArteModule for a PlayerRepository built on it. Each get() repeats the full pull, so
 * any sharing of instances comes from the providers and the module.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.service.api.player.PlayerRemoteDataSource;
import tv.arte.plus7.service.api.player.PlayerRepository;


/**
 * Builds a PlayerRepository on top of a PlayerRemoteDataSource. That source in turn comes from a
 * PlayerService, through the factory above.
 */
public final class ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory implements Provider<PlayerRepository> {
  private final ArteModule module;

  private final Provider<PlayerRemoteDataSource> playerRemoteDataSourceProvider;

  public ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<PlayerRemoteDataSource> playerRemoteDataSourceProvider) {
    this.module = module;
    this.playerRemoteDataSourceProvider = playerRemoteDataSourceProvider;
  }

  @Override
  public PlayerRepository get() {
    // Any exception thrown while the provider builds the source propagates out of get() unchanged,
    // since nothing here catches it.
    return providePlayerRepository$tv_arte_plus7_release(module, playerRemoteDataSourceProvider.get());
  }

  public static ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PlayerRemoteDataSource> playerRemoteDataSourceProvider) {
    return new ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory(module, playerRemoteDataSourceProvider);
  }

  public static PlayerRepository providePlayerRepository$tv_arte_plus7_release(ArteModule module,
      PlayerRemoteDataSource playerRemoteDataSource) {
    PlayerRepository repository = module.providePlayerRepository$tv_arte_plus7_release(playerRemoteDataSource);
    // Throws NullPointerException if the module returned null instead of a repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}

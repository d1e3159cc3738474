/*
 * Adapts the player API into a remote data source by passing one PlayerService to ArteModule and
 * null-checking the result. It sits between the PlayerService factory and the PlayerRepository
 * factory: its input type is the first one's output, and its output type is the second one's
 * input.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.core.network.player.PlayerService;
import tv.arte.plus7.service.api.player.PlayerRemoteDataSource;


/**
 * Wraps a PlayerService in a PlayerRemoteDataSource. Whether get() calls share one PlayerService depends
 * on playerApiProvider.
 */
public final class ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory implements Provider<PlayerRemoteDataSource> {
  private final ArteModule module;

  private final Provider<PlayerService> playerApiProvider;

  public ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<PlayerService> playerApiProvider) {
    this.module = module;
    this.playerApiProvider = playerApiProvider;
  }

  @Override
  public PlayerRemoteDataSource get() {
    // The PlayerService is resolved only here, so building this factory never builds the API.
    return providePlayerRemoteSource$tv_arte_plus7_release(module, playerApiProvider.get());
  }

  public static ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PlayerService> playerApiProvider) {
    return new ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory(module, playerApiProvider);
  }

  public static PlayerRemoteDataSource providePlayerRemoteSource$tv_arte_plus7_release(
      ArteModule module, PlayerService playerApi) {
    // The module method takes the service as its only input. Any request logic for the source
    // lives there, not in this class.
    PlayerRemoteDataSource source = module.providePlayerRemoteSource$tv_arte_plus7_release(playerApi);
    // A null source raises NullPointerException here, so the repository factory downstream is
    // never given null by this path.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}

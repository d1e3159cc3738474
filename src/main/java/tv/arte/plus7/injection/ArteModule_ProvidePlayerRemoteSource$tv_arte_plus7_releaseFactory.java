/*
 * Turns a PlayerService into a PlayerRemoteDataSource through ArteModule, either per get() on the
 * Provider path or directly through the static method when the caller already holds the service.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.core.network.player.PlayerService;
import tv.arte.plus7.service.api.player.PlayerRemoteDataSource;

/**
 * Supplies a PlayerRemoteDataSource by resolving PlayerService from its provider and handing it to
 * ArteModule. Nothing is kept between calls, so every get() queries the provider and the module
 * again.
 */
public final class ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory implements Provider<PlayerRemoteDataSource> {
  private final ArteModule module;

  private final Provider<PlayerService> playerApiProvider;

  public ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory(
      ArteModule module, Provider<PlayerService> playerApiProvider) {
    this.module = module;
    this.playerApiProvider = playerApiProvider;
  }

  @Override
  public PlayerRemoteDataSource get() {
    // The service is resolved before the module is called, so a failure inside
    // playerApiProvider.get() stops the call before ArteModule sees anything.
    return providePlayerRemoteSource$tv_arte_plus7_release(module, playerApiProvider.get());
  }

  public static ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PlayerService> playerApiProvider) {
    return new ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory(module, playerApiProvider);
  }

  public static PlayerRemoteDataSource providePlayerRemoteSource$tv_arte_plus7_release(
      ArteModule instance, PlayerService playerApi) {
    PlayerRemoteDataSource source = instance.providePlayerRemoteSource$tv_arte_plus7_release(playerApi);
    // A null from the module fails here with a NullPointerException instead of reaching the
    // injection site.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}

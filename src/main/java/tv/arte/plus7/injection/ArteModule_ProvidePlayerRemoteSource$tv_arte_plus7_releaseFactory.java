package tv.arte.plus7.injection;

import ag.b_2;

import rg.a_2;

import tv.arte.plus7.service.api.player.PlayerApi;
import tv.arte.plus7.service.api.player.PlayerRemoteDataSource;

/**
 * Supplies a PlayerRemoteDataSource by resolving PlayerApi from its provider and handing it to
 * ArteModule. Nothing is kept between calls, so every get() queries the provider and the module
 * again.
 */
public final class ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory implements a_2<PlayerRemoteDataSource> {
  private final ArteModule module;

  private final a_2<PlayerApi> playerApiProvider;

  public ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory(
      ArteModule module, a_2<PlayerApi> playerApiProvider) {
    this.module = module;
    this.playerApiProvider = playerApiProvider;
  }

  @Override
  public PlayerRemoteDataSource get() {
    return providePlayerRemoteSource$tv_arte_plus7_release(module, playerApiProvider.get());
  }

  public static ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<PlayerApi> playerApiProvider) {
    return new ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory(module, playerApiProvider);
  }

  public static PlayerRemoteDataSource providePlayerRemoteSource$tv_arte_plus7_release(
      ArteModule instance, PlayerApi playerApi) {
    PlayerRemoteDataSource source = instance.providePlayerRemoteSource$tv_arte_plus7_release(playerApi);
    // Both get() and direct callers of this static method pass through b_2.C before receiving the
    // source.
    b_2.C(source);
    return source;
  }
}

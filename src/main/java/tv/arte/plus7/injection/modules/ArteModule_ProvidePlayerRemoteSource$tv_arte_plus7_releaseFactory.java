package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.service.api.player.PlayerApi;
import tv.arte.plus7.service.api.player.PlayerRemoteDataSource;

import ue.c_2;

/**
 * Wraps a PlayerApi in a PlayerRemoteDataSource. Whether get() calls share one PlayerApi depends
 * on playerApiProvider.
 */
public final class ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory implements c_2<PlayerRemoteDataSource> {
  private final ArteModule module;

  private final a_2<PlayerApi> playerApiProvider;

  public ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<PlayerApi> playerApiProvider) {
    this.module = module;
    this.playerApiProvider = playerApiProvider;
  }

  @Override
  public PlayerRemoteDataSource get() {
    // The PlayerApi is resolved only here, so building this factory never builds the API.
    return providePlayerRemoteSource$tv_arte_plus7_release(module, playerApiProvider.get());
  }

  public static ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<PlayerApi> playerApiProvider) {
    return new ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory(module, playerApiProvider);
  }

  public static PlayerRemoteDataSource providePlayerRemoteSource$tv_arte_plus7_release(
      ArteModule module, PlayerApi playerApi) {
    // The module decides how the source uses playerApi. This class only passes it through.
    PlayerRemoteDataSource source = module.providePlayerRemoteSource$tv_arte_plus7_release(playerApi);
    x_2.g(source);
    return source;
  }
}

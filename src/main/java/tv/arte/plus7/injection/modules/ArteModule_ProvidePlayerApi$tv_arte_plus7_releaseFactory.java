/*
 * Wires the player network API. The HTTP client, host provider and SSO account manager flow from
 * their providers into get(), then through the static helper into ArteModule. The module's
 * PlayerService result is checked for null before it is returned. The result type matches what the
 * PlayerRemoteDataSource factory takes as input.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import tv.arte.plus7.core.network.player.PlayerService;
import tv.arte.plus7.service.api.player.PlayerHostProvider;
import tv.arte.plus7.service.api.sso.SSOAccountManager;

import javax.inject.Provider;

/**
 * Builds a PlayerService from a OkHttpClient client, a PlayerHostProvider and an SSOAccountManager. All three
 * are resolved on each get().
 */
public final class ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory implements Provider<PlayerService> {
  private final ArteModule module;

  private final javax.inject.Provider<OkHttpClient> httpClientProvider;

  private final javax.inject.Provider<PlayerHostProvider> playerHostProvider;

  private final javax.inject.Provider<SSOAccountManager> ssoAccountManagerProvider;

  public ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory(ArteModule module,
      javax.inject.Provider<OkHttpClient> httpClientProvider, javax.inject.Provider<PlayerHostProvider> playerHostProvider,
      javax.inject.Provider<SSOAccountManager> ssoAccountManagerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.playerHostProvider = playerHostProvider;
    this.ssoAccountManagerProvider = ssoAccountManagerProvider;
  }

  @Override
  public PlayerService get() {
    // Arguments are evaluated left to right, so the client is requested first, then the host
    // provider, and the SSO account manager last. If an earlier provider fails, the later ones are
    // not asked.
    return providePlayerApi$tv_arte_plus7_release(module, httpClientProvider.get(), playerHostProvider.get(), ssoAccountManagerProvider.get());
  }

  public static ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory create(ArteModule module,
      javax.inject.Provider<OkHttpClient> httpClientProvider, javax.inject.Provider<PlayerHostProvider> playerHostProvider,
      javax.inject.Provider<SSOAccountManager> ssoAccountManagerProvider) {
    return new ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory(module, httpClientProvider, playerHostProvider, ssoAccountManagerProvider);
  }

  public static PlayerService providePlayerApi$tv_arte_plus7_release(ArteModule module,
      OkHttpClient httpClient, PlayerHostProvider playerHostProvider,
      SSOAccountManager ssoAccountManager) {
    // How the SSO account manager and host provider shape the service is left to the module
    // method.
    PlayerService api = module.providePlayerApi$tv_arte_plus7_release(httpClient, playerHostProvider, ssoAccountManager);
    // Throws NullPointerException if the module returned no service.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}

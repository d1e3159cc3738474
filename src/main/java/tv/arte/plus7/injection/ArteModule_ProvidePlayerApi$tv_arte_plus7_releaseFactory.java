/*
 * Supplies a PlayerService from an application Context, an OkHttpClient, a PlayerHostProvider and
 * an SsoAccountManager. The class and its provide method are named for a player API, but the bound
 * type is PlayerService. get() resolves the four dependencies and passes them with the stored
 * ArteModule to the static provide method, which delegates to the module and rejects a null
 * result.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tv.arte.plus7.core.network.player.PlayerService;
import tv.arte.plus7.service.api.player.PlayerHostProvider;
import tv.arte.plus7.service.api.sso.SsoAccountManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory implements Provider<PlayerService> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  // Supplies the PlayerHostProvider, a type that ArteModule_ProvidePlayerHostProviderFactory in
  // this package produces from a PreferenceFactory.
  private final Provider<PlayerHostProvider> playerHostProvider;

  private final Provider<SsoAccountManager> ssoAccountManagerProvider;

  public ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<PlayerHostProvider> playerHostProvider,
      Provider<SsoAccountManager> ssoAccountManagerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.httpClientProvider = httpClientProvider;
    this.playerHostProvider = playerHostProvider;
    this.ssoAccountManagerProvider = ssoAccountManagerProvider;
  }

  @Override
  public PlayerService get() {
    // Dependencies are resolved left to right: context, HTTP client, host provider, account
    // manager. If one provider throws, later ones are not asked and the module method is not
    // called.
    return providePlayerApi$tv_arte_plus7_release(module, appContextProvider.get(), httpClientProvider.get(), playerHostProvider.get(), ssoAccountManagerProvider.get());
  }

  public static ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<Context> appContextProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<PlayerHostProvider> playerHostProvider,
      Provider<SsoAccountManager> ssoAccountManagerProvider) {
    return new ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory(module, appContextProvider, httpClientProvider, playerHostProvider, ssoAccountManagerProvider);
  }

  public static PlayerService providePlayerApi$tv_arte_plus7_release(ArteModule instance,
      Context appContext, OkHttpClient httpClient, PlayerHostProvider playerHostProvider,
      SsoAccountManager ssoAccountManager) {
    PlayerService playerApi = instance.providePlayerApi$tv_arte_plus7_release(appContext, httpClient, playerHostProvider, ssoAccountManager);
    // A null from the module is rejected with a NullPointerException.
    Preconditions.checkNotNullFromProvides(playerApi);
    return playerApi;
  }
}

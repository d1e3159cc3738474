/*
 * Builds an SSOApi from four dependencies: a user status manager, an OkHttpClient, a preference
 * factory and an SSO host provider. On each get(), every dependency is resolved from its own
 * Provider and passed to ArteModule's provide method. The static create only stores the providers
 * and resolves nothing, so the order in which they are created does not matter. The
 * UserStatusManager input is the type that the user status factory in this package supplies.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SSOApi;
import tv.arte.plus7.service.api.sso.SSOHostProvider;
import tv.arte.plus7.util.userstatus.UserStatusManager;


public final class ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory implements Provider<SSOApi> {
  private final ArteModule module;

  private final Provider<UserStatusManager> userStatusManagerProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  /**
   * Despite its name, this field holds the Provider of SSOHostProvider, and the static method
   * receives the resolved instance.
   */
  private final Provider<SSOHostProvider> ssoHostProvider;

  public ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<UserStatusManager> userStatusManagerProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SSOHostProvider> ssoHostProvider) {
    this.module = module;
    this.userStatusManagerProvider = userStatusManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.ssoHostProvider = ssoHostProvider;
  }

  @Override
  public SSOApi get() {
    // Each call resolves all four providers again, in the module method's parameter order: user
    // status, HTTP client, preferences, SSO host.
    return provideSSOApi$tv_arte_plus7_release(module, userStatusManagerProvider.get(), httpClientProvider.get(), preferenceFactoryProvider.get(), ssoHostProvider.get());
  }

  public static ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<UserStatusManager> userStatusManagerProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SSOHostProvider> ssoHostProvider) {
    return new ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory(module, userStatusManagerProvider, httpClientProvider, preferenceFactoryProvider, ssoHostProvider);
  }

  public static SSOApi provideSSOApi$tv_arte_plus7_release(ArteModule instance,
      UserStatusManager userStatusManager, OkHttpClient httpClient,
      PreferenceFactory preferenceFactory, SSOHostProvider ssoHostProvider) {
    // The module receives the resolved instances rather than their providers, so it cannot defer
    // or repeat their lookup.
    SSOApi ssoApi = instance.provideSSOApi$tv_arte_plus7_release(userStatusManager, httpClient, preferenceFactory, ssoHostProvider);
    // Throws when the module returns null, so callers never receive a null API object.
    Preconditions.checkNotNullFromProvides(ssoApi);
    return ssoApi;
  }
}

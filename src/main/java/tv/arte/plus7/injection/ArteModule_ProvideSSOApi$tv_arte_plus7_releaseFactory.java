/*
 * Builds the SsoApi through ArteModule from an application Context, a UserStatusManager, an
 * OkHttpClient, a PreferenceFactory and an SSOHostProvider. Every get() resolves these five
 * providers afresh and passes them to the static provide method, and that method returns the
 * module's result only after checking it is non-null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SSOHostProvider;
import tv.arte.plus7.service.api.sso.SsoApi;
import tv.arte.plus7.util.userstatus.UserStatusManager;

public final class ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory implements Provider<SsoApi> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<UserStatusManager> userStatusManagerProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  /**
   * Unlike the other fields this one has no Provider suffix in its name, yet it still holds a
   * Provider of SSOHostProvider and is resolved on each get().
   */
  private final Provider<SSOHostProvider> ssoHostProvider;

  public ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider,
      Provider<UserStatusManager> userStatusManagerProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SSOHostProvider> ssoHostProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.userStatusManagerProvider = userStatusManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.ssoHostProvider = ssoHostProvider;
  }

  @Override
  public SsoApi get() {
    // Java evaluates these arguments left to right, so the HTTP client is requested after the user
    // status manager and before the preference factory; an exception from any provider skips the
    // rest and the module call.
    return provideSSOApi$tv_arte_plus7_release(module, appContextProvider.get(), userStatusManagerProvider.get(), httpClientProvider.get(), preferenceFactoryProvider.get(), ssoHostProvider.get());
  }

  public static ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<Context> appContextProvider,
      Provider<UserStatusManager> userStatusManagerProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SSOHostProvider> ssoHostProvider) {
    return new ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory(module, appContextProvider, userStatusManagerProvider, httpClientProvider, preferenceFactoryProvider, ssoHostProvider);
  }

  public static SsoApi provideSSOApi$tv_arte_plus7_release(ArteModule instance, Context appContext,
      UserStatusManager userStatusManager, OkHttpClient httpClient,
      PreferenceFactory preferenceFactory, SSOHostProvider ssoHostProvider) {
    SsoApi ssoApi = instance.provideSSOApi$tv_arte_plus7_release(appContext, userStatusManager, httpClient, preferenceFactory, ssoHostProvider);
    // Throws NullPointerException if the module returns null, so injection sites never see a null
    // SsoApi.
    Preconditions.checkNotNullFromProvides(ssoApi);
    return ssoApi;
  }
}

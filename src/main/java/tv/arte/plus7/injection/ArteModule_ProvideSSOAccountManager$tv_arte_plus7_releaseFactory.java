/*
 * Assembles an SsoAccountManager from five dependencies (context, AccountManager,
 * PreferenceFactory, Analytics, AirshipSDK) by passing them to ArteModule. get() resolves all five
 * providers and delegates to the static provide method, which calls the module and rejects a null
 * result. The static method can also be called directly with instances already in hand.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.accounts.AccountManager;
import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.analytics.Analytics;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SsoAccountManager;
import tv.arte.plus7.service.gcm.AirshipSDK;

public final class ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory implements Provider<SsoAccountManager> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AirshipSDK> airshipSDKProvider;

  /**
   * Stores the providers without calling them, so no dependency is created at construction time.
   */
  public ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider, Provider<AccountManager> accountManagerProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider, Provider<Analytics> analyticsProvider,
      Provider<AirshipSDK> airshipSDKProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.airshipSDKProvider = airshipSDKProvider;
  }

  @Override
  public SsoAccountManager get() {
    // Arguments are evaluated left to right, so the providers are queried in the order context,
    // account manager, preference factory, analytics, Airship; if one throws, the later ones are
    // never queried and the module is not called.
    return provideSSOAccountManager$tv_arte_plus7_release(module, appContextProvider.get(), accountManagerProvider.get(), preferenceFactoryProvider.get(), analyticsProvider.get(), airshipSDKProvider.get());
  }

  /**
   * Equivalent to the constructor; the provider arguments are passed through unchanged.
   */
  public static ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider, Provider<Analytics> analyticsProvider,
      Provider<AirshipSDK> airshipSDKProvider) {
    return new ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory(module, appContextProvider, accountManagerProvider, preferenceFactoryProvider, analyticsProvider, airshipSDKProvider);
  }

  public static SsoAccountManager provideSSOAccountManager$tv_arte_plus7_release(ArteModule instance,
      Context appContext, AccountManager accountManager, PreferenceFactory preferenceFactory,
      Analytics analytics, AirshipSDK airshipSDK) {
    SsoAccountManager ssoAccountManager = instance.provideSSOAccountManager$tv_arte_plus7_release(appContext, accountManager, preferenceFactory, analytics, airshipSDK);
    // A null SsoAccountManager stops here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(ssoAccountManager);
    return ssoAccountManager;
  }
}

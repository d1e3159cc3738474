package tv.arte.plus7.injection;

import ag.b_2;

import android.accounts.AccountManager;
import android.content.Context;

import rg.a_2;

import tv.arte.plus7.analytics.Analytics;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SsoAccountManager;
import tv.arte.plus7.service.gcm.AirshipSDK;

/**
 * Wires five dependencies into ArteModule's SsoAccountManager method. The fields hold providers
 * rather than values, so nothing is resolved until get() is called.
 */
public final class ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory implements a_2<SsoAccountManager> {
  private final ArteModule module;

  private final a_2<Context> appContextProvider;

  private final a_2<AccountManager> accountManagerProvider;

  private final a_2<PreferenceFactory> preferenceFactoryProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AirshipSDK> airshipSDKProvider;

  public ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<Context> appContextProvider, a_2<AccountManager> accountManagerProvider,
      a_2<PreferenceFactory> preferenceFactoryProvider, a_2<Analytics> analyticsProvider,
      a_2<AirshipSDK> airshipSDKProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.airshipSDKProvider = airshipSDKProvider;
  }

  @Override
  public SsoAccountManager get() {
    // Java evaluates arguments left to right, so the providers are queried in this order: Context,
    // AccountManager, PreferenceFactory, Analytics, then AirshipSDK. If one of them throws, the
    // later ones are never queried and the module method is never called.
    return provideSSOAccountManager$tv_arte_plus7_release(module, appContextProvider.get(), accountManagerProvider.get(), preferenceFactoryProvider.get(), analyticsProvider.get(), airshipSDKProvider.get());
  }

  public static ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<Context> appContextProvider,
      a_2<AccountManager> accountManagerProvider,
      a_2<PreferenceFactory> preferenceFactoryProvider, a_2<Analytics> analyticsProvider,
      a_2<AirshipSDK> airshipSDKProvider) {
    return new ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory(module, appContextProvider, accountManagerProvider, preferenceFactoryProvider, analyticsProvider, airshipSDKProvider);
  }

  /**
   * Entry point for callers that already hold all five instances. It makes the same module call
   * and b_2.C step as get().
   */
  public static SsoAccountManager provideSSOAccountManager$tv_arte_plus7_release(ArteModule instance,
      Context appContext, AccountManager accountManager, PreferenceFactory preferenceFactory,
      Analytics analytics, AirshipSDK airshipSDK) {
    SsoAccountManager ssoAccountManager = instance.provideSSOAccountManager$tv_arte_plus7_release(appContext, accountManager, preferenceFactory, analytics, airshipSDK);
    b_2.C(ssoAccountManager);
    return ssoAccountManager;
  }
}

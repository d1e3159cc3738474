/*
 * Supplies the IScanNavigatorProvider<IScanConfigurationViewData> that ScanModule provides. get()
 * forwards to a static helper that calls the module and rejects null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.view.navigation.IScanNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;

import dagger.internal.Preconditions;

public final class ScanModule_ProvidesScanNavigatorProviderFactory implements Factory<IScanNavigatorProvider<IScanConfigurationViewData>> {
  /**
   * Held for the factory's lifetime. The navigator provider itself is never stored here, so each
   * get() calls the module anew.
   */
  public final ScanModule module;

  public ScanModule_ProvidesScanNavigatorProviderFactory(ScanModule module) {
    this.module = module;
  }

  @Override
  public IScanNavigatorProvider<IScanConfigurationViewData> get() {
    return providesScanNavigatorProvider(module);
  }

  public static ScanModule_ProvidesScanNavigatorProviderFactory create(ScanModule module) {
    return new ScanModule_ProvidesScanNavigatorProviderFactory(module);
  }

  public static IScanNavigatorProvider<IScanConfigurationViewData> providesScanNavigatorProvider(
      ScanModule instance) {
    // A null from the module leads the next line to throw NullPointerException, so any provider
    // returned here is non-null.
    IScanNavigatorProvider<IScanConfigurationViewData> provider = instance.providesScanNavigatorProvider();
    // Preconditions.checkNotNullFromProvides runs on the module's result before it is returned. The returned reference is not
    // altered.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}

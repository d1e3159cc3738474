/*
 * Supplies an ArteUtilContextAware built by UtilsModule from the application Context. get()
 * resolves the Context from its provider on every call and then delegates to the static provide
 * method.
 */
package tv.arte.plus7.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.presentation.util.ArteUtilContextAware;

public final class UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory implements Provider<ArteUtilContextAware> {
  private final UtilsModule module;

  /**
   * Held unresolved until get(), so the Context binding is consulted anew on each call.
   */
  private final Provider<Context> appContextProvider;

  public UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory(UtilsModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ArteUtilContextAware get() {
    return provideArteUtilContextAware$tv_arte_plus7_release(module, appContextProvider.get());
  }

  public static UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory create(UtilsModule module,
      Provider<Context> appContextProvider) {
    return new UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory(module, appContextProvider);
  }

  public static ArteUtilContextAware provideArteUtilContextAware$tv_arte_plus7_release(
      UtilsModule module, Context appContext) {
    ArteUtilContextAware util = module.provideArteUtilContextAware$tv_arte_plus7_release(appContext);
    // Throws a NullPointerException if the module returned null, so callers never receive a null
    // utility.
    Preconditions.checkNotNull(util);
    return util;
  }
}

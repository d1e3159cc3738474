/*
 * Supplies an AndroidValueProvider: each get() resolves the application Context, passes it to the
 * UtilsModule builder method through the static provide method, and fails on a null result.
 */
package tv.arte.plus7.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.presentation.util.AndroidValueProvider;

public final class UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory implements Provider<AndroidValueProvider> {
  private final UtilsModule module;

  /**
   * Held unresolved until get(); a null provider here only fails then, with a
   * NullPointerException.
   */
  private final Provider<Context> appContextProvider;

  public UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory(UtilsModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AndroidValueProvider get() {
    // Resolves the Context anew on each call; the module, not this class, decides whether a fresh
    // value provider is made each time.
    return provideAndroidValueProvider$tv_arte_plus7_release(module, appContextProvider.get());
  }

  public static UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory create(UtilsModule module,
      Provider<Context> appContextProvider) {
    return new UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory(module, appContextProvider);
  }

  public static AndroidValueProvider provideAndroidValueProvider$tv_arte_plus7_release(
      UtilsModule module, Context appContext) {
    AndroidValueProvider valueProvider = module.provideAndroidValueProvider$tv_arte_plus7_release(appContext);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNull(valueProvider);
    return valueProvider;
  }
}

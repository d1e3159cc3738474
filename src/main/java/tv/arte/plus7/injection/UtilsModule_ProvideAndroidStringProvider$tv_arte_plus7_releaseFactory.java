/*
 * Supplies an AndroidStringProvider by fetching the application Context from its provider on each
 * get() and passing it to the UtilsModule method that builds it, rejecting a null result. The
 * static provide method is the shared path for get() and for callers that already hold a Context.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.presentation.util.AndroidStringProvider;

public final class UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory implements Provider<AndroidStringProvider> {
  private final UtilsModule module;

  /**
   * Resolved only inside get(), never in the constructor, so the Context binding need not be ready
   * when this factory is created.
   */
  private final Provider<Context> appContextProvider;

  public UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory(UtilsModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AndroidStringProvider get() {
    return provideAndroidStringProvider$tv_arte_plus7_release(module, appContextProvider.get());
  }

  public static UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory create(UtilsModule module,
      Provider<Context> appContextProvider) {
    return new UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory(module, appContextProvider);
  }

  public static AndroidStringProvider provideAndroidStringProvider$tv_arte_plus7_release(
      UtilsModule module, Context appContext) {
    AndroidStringProvider stringProvider = module.provideAndroidStringProvider$tv_arte_plus7_release(appContext);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNull(stringProvider);
    return stringProvider;
  }
}

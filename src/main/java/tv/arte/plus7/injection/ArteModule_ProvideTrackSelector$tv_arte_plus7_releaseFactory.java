/*
 * Turns the application Context into a k_2 value through ArteModule; get() resolves the context on
 * each call and passes it to the static provide method, which calls the module and checks the
 * result for null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import o4.k_2;

import javax.inject.Provider;

public final class ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory implements Provider<k_2> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  public ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public k_2 get() {
    // Nothing is cached: two get() calls make two module calls.
    return provideTrackSelector$tv_arte_plus7_release(module, appContextProvider.get());
  }

  public static ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<Context> appContextProvider) {
    return new ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory(module, appContextProvider);
  }

  public static k_2 provideTrackSelector$tv_arte_plus7_release(ArteModule instance,
      Context appContext) {
    k_2 trackSelector = instance.provideTrackSelector$tv_arte_plus7_release(appContext);
    // A null k_2 from the module raises a NullPointerException here.
    Preconditions.checkNotNullFromProvides(trackSelector);
    return trackSelector;
  }
}

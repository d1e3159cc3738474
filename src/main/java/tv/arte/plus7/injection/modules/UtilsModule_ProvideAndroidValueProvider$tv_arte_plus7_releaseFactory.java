/*
 * Supplies an AndroidValueProvider by calling a no-argument UtilsModule provider method, and
 * rejects a null result.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.presentation.util.AndroidValueProvider;

import javax.inject.Provider;

public final class UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory
    implements Provider<AndroidValueProvider> {
  private final UtilsModule module;

  public UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public AndroidValueProvider get() {
    // There are no dependencies to resolve; each call goes straight to the module through the
    // static method below.
    return provideAndroidValueProvider$tv_arte_plus7_release(module);
  }

  public static UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory create(
      UtilsModule module) {
    return new UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory(module);
  }

  public static AndroidValueProvider provideAndroidValueProvider$tv_arte_plus7_release(
      UtilsModule instance) {
    AndroidValueProvider valueProvider = instance.provideAndroidValueProvider$tv_arte_plus7_release();
    // A null value from the module raises NullPointerException here, so callers of get can rely on
    // a non-null result.
    Preconditions.checkNotNullFromProvides(valueProvider);
    return valueProvider;
  }
}

/*
 * Supplies an AndroidStringProvider by calling a no-argument UtilsModule provider method, and
 * throws if that method returns null.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.presentation.util.AndroidStringProvider;

import javax.inject.Provider;

public final class UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory
    implements Provider<AndroidStringProvider> {
  private final UtilsModule module;

  public UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory(
      UtilsModule module) {
    this.module = module;
  }

  @Override
  public AndroidStringProvider get() {
    // There are no dependencies to resolve, so each call goes straight through the static method
    // to the module.
    return provideAndroidStringProvider$tv_arte_plus7_release(module);
  }

  public static UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory create(
      UtilsModule module) {
    return new UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory(module);
  }

  public static AndroidStringProvider provideAndroidStringProvider$tv_arte_plus7_release(
      UtilsModule instance) {
    AndroidStringProvider stringProvider = instance.provideAndroidStringProvider$tv_arte_plus7_release();
    // A null result from the module raises NullPointerException here, so callers of get can rely
    // on a non-null value.
    Preconditions.checkNotNullFromProvides(stringProvider);
    return stringProvider;
  }
}

/*
 * Supplies an ArteUtilsContextAware by calling a no-argument UtilsModule provider method, and
 * throws if that method yields null.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.presentation.util.ArteUtilsContextAware;

import javax.inject.Provider;

public final class UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory implements Provider<ArteUtilsContextAware> {
  private final UtilsModule module;

  public UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public ArteUtilsContextAware get() {
    // Each call delegates straight to the module, because the provider method needs no injected
    // arguments.
    return provideArteUtilContextAware$tv_arte_plus7_release(module);
  }

  public static UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory create(
      UtilsModule module) {
    return new UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory(module);
  }

  public static ArteUtilsContextAware provideArteUtilContextAware$tv_arte_plus7_release(
      UtilsModule instance) {
    ArteUtilsContextAware utils = instance.provideArteUtilContextAware$tv_arte_plus7_release();
    // A null result from the module fails here with NullPointerException instead of reaching the
    // code that uses it.
    Preconditions.checkNotNullFromProvides(utils);
    return utils;
  }
}

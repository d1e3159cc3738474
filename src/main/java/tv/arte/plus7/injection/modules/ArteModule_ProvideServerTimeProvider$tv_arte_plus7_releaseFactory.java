/*
 * Supplies a ServerTimeProvider by calling ArteModule's no-argument provide method on each get().
 * Its output is an input to both the user status manager factory and the video blocker factory in
 * this package.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.service.servertime.ServerTimeProvider;

import javax.inject.Provider;

public final class ArteModule_ProvideServerTimeProvider$tv_arte_plus7_releaseFactory implements Provider<ServerTimeProvider> {
  private final ArteModule module;

  public ArteModule_ProvideServerTimeProvider$tv_arte_plus7_releaseFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public ServerTimeProvider get() {
    return provideServerTimeProvider$tv_arte_plus7_release(module);
  }

  public static ArteModule_ProvideServerTimeProvider$tv_arte_plus7_releaseFactory create(
      ArteModule module) {
    return new ArteModule_ProvideServerTimeProvider$tv_arte_plus7_releaseFactory(module);
  }

  public static ServerTimeProvider provideServerTimeProvider$tv_arte_plus7_release(
      ArteModule instance) {
    ServerTimeProvider provider = instance.provideServerTimeProvider$tv_arte_plus7_release();
    // Throws when the module returns null, so neither of those downstream factories receives a
    // null provider.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}

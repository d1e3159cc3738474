package tv.arte.plus7.injection;

import ag.b_2;

import rg.a_2;

import tv.arte.plus7.service.servertime.ServerTimeProvider;

/**
 * This is the only factory here without dependency providers. Its get() calls the module method
 * with no arguments, so what it returns depends only on ArteModule.
 */
public final class ArteModule_ProvideServerTimeProvider$tv_arte_plus7_releaseFactory implements a_2<ServerTimeProvider> {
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
    b_2.C(provider);
    return provider;
  }
}

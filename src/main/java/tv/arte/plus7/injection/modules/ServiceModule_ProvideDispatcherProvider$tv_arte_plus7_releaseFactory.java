/*
 * Supplies a DispatcherProvider by calling a no-argument ServiceModule provider method, and
 * rejects a null result.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.service.coroutine.DispatcherProvider;

import javax.inject.Provider;

public final class ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory implements Provider<DispatcherProvider> {
  private final ServiceModule module;

  public ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    // The method takes no dependencies, so get only delegates to the module and adds no resolution
    // step of its own.
    return provideDispatcherProvider$tv_arte_plus7_release(module);
  }

  public static ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory create(
      ServiceModule module) {
    return new ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory(module);
  }

  public static DispatcherProvider provideDispatcherProvider$tv_arte_plus7_release(
      ServiceModule instance) {
    DispatcherProvider dispatcher = instance.provideDispatcherProvider$tv_arte_plus7_release();
    // A null dispatcher from the module raises NullPointerException here instead of reaching the
    // consumers that depend on it.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}

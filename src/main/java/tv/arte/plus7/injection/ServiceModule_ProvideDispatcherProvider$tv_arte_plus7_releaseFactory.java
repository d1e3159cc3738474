/*
 * Supplies a DispatcherProvider by calling the ServiceModule method that creates it; it needs no
 * other dependencies, so the factory holds only the module.
 */
package tv.arte.plus7.injection;

import javax.inject.Provider;

import tv.arte.plus7.service.coroutine.DispatcherProvider;

import dagger.internal.Preconditions;

public final class ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory implements Provider<DispatcherProvider> {
  private final ServiceModule module;

  public ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    // Every call reaches the module method again; any caching is decided outside this class.
    return provideDispatcherProvider$tv_arte_plus7_release(module);
  }

  public static ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory create(ServiceModule module) {
    return new ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory(module);
  }

  public static DispatcherProvider provideDispatcherProvider$tv_arte_plus7_release(
      ServiceModule module) {
    DispatcherProvider dispatcher = module.provideDispatcherProvider$tv_arte_plus7_release();
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNull(dispatcher);
    return dispatcher;
  }
}

/*
 * Supplies a NetworkWatcher by resolving a DispatcherProvider and passing it to a ServiceModule
 * provider method. A null result from that method becomes a NullPointerException.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.util.connectivity.NetworkWatcher;


public final class ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory implements Provider<NetworkWatcher> {
  private final ServiceModule module;

  /**
   * The dispatcher is held as a provider and is only resolved when get is called, which keeps
   * construction of this factory free of side effects.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory(ServiceModule module,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NetworkWatcher get() {
    // Every call resolves the dispatcher and asks the module for a watcher again; any caching is
    // left to the provider or the module.
    return provideNetworkWatcher$tv_arte_plus7_release(module,dispatcherProvider.get());
  }

  public static ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory create(
      ServiceModule module, Provider<DispatcherProvider> dispatcherProvider) {
    return new ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory(module, dispatcherProvider);
  }

  public static NetworkWatcher provideNetworkWatcher$tv_arte_plus7_release(ServiceModule instance,
      DispatcherProvider dispatcherProvider) {
    NetworkWatcher watcher = instance.provideNetworkWatcher$tv_arte_plus7_release(dispatcherProvider);
    // Fails with NullPointerException when the module returns null, so consumers never receive a
    // null watcher.
    Preconditions.checkNotNullFromProvides(watcher);
    return watcher;
  }
}

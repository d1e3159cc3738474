/*
 * Supplies a NetworkWatcher by resolving the application Context and a DispatcherProvider on each
 * get() and passing them to the ServiceModule method that builds the watcher. Construction is
 * deferred: the constructor and create() only keep the providers. The static provide method
 * rejects a null result.
 */
package tv.arte.plus7.injection;

import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.util.connectivity.NetworkWatcher;

import dagger.internal.Preconditions;

public final class ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory implements Provider<NetworkWatcher> {
  private final ServiceModule module;

  private final Provider<Context> appContextProvider;

  /**
   * Any Provider of DispatcherProvider fits here; the binding chosen decides whether the watcher
   * shares a dispatcher with other objects.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory(ServiceModule module,
      Provider<Context> appContextProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NetworkWatcher get() {
    return provideNetworkWatcher$tv_arte_plus7_release(module, appContextProvider.get(), dispatcherProvider.get());
  }

  public static ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory create(ServiceModule module,
      Provider<Context> appContextProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory(module, appContextProvider, dispatcherProvider);
  }

  public static NetworkWatcher provideNetworkWatcher$tv_arte_plus7_release(ServiceModule module,
      Context appContext, DispatcherProvider dispatcher) {
    NetworkWatcher watcher = module.provideNetworkWatcher$tv_arte_plus7_release(appContext, dispatcher);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNull(watcher);
    return watcher;
  }
}

package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.util.connectivity.NetworkWatcher;

import ue.c_2;

/**
 * Builds NetworkWatcher from ServiceModule with a DispatcherProvider fetched at every get() call.
 * This class caches neither the watcher nor the dispatcher.
 */
public final class ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory implements c_2<NetworkWatcher> {
  private final ServiceModule module;

  private final a_2<DispatcherProvider> dispatcherProvider;

  public ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory(ServiceModule module,
      a_2<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NetworkWatcher get() {
    return provideNetworkWatcher$tv_arte_plus7_release(module,dispatcherProvider.get());
  }

  public static ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory create(
      ServiceModule module, a_2<DispatcherProvider> dispatcherProvider) {
    return new ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory(module, dispatcherProvider);
  }

  /**
   * Static path for callers already holding a DispatcherProvider. The result passes through x_2.g
   * before return.
   */
  public static NetworkWatcher provideNetworkWatcher$tv_arte_plus7_release(ServiceModule instance,
      DispatcherProvider dispatcherProvider) {
    NetworkWatcher watcher = instance.provideNetworkWatcher$tv_arte_plus7_release(dispatcherProvider);
    x_2.g(watcher);
    return watcher;
  }
}

/*
 * Supplies a ServerSideTrackingApiClient built by ArteModule from an SSTHostProvider. On each
 * get(), the host provider is resolved and passed to the module. The chain in this package runs
 * from preferences to SSTHostProvider, then to this client, then into the server-side tracking
 * repository.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tracking.ServerSideTrackingApiClient;
import tv.arte.plus7.serversidetracking.SSTHostProvider;


public final class ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory implements Provider<ServerSideTrackingApiClient> {
  private final ArteModule module;

  /**
   * Holds the Provider of SSTHostProvider, not a host provider itself, and it is resolved only
   * inside get().
   */
  private final Provider<SSTHostProvider> hostProvider;

  public ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory(
      ArteModule module, Provider<SSTHostProvider> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public ServerSideTrackingApiClient get() {
    // The host provider is resolved first, so any failure while building it surfaces before the
    // module method runs.
    return provideServerSideTrackingApiClient$tv_arte_plus7_release(module, hostProvider.get());
  }

  public static ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<SSTHostProvider> hostProvider) {
    return new ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory(module, hostProvider);
  }

  public static ServerSideTrackingApiClient provideServerSideTrackingApiClient$tv_arte_plus7_release(
      ArteModule instance, SSTHostProvider hostProvider) {
    ServerSideTrackingApiClient apiClient = instance.provideServerSideTrackingApiClient$tv_arte_plus7_release(hostProvider);
    // Throws when the module returns null, so the repository factory's api input is never null.
    Preconditions.checkNotNullFromProvides(apiClient);
    return apiClient;
  }
}

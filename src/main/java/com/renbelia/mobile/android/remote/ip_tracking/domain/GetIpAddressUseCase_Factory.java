/*
 * Supplies GetIpAddressUseCase objects from an IpAddressSource and a
 * NetworkConfigurationRepository. get() reads both providers on each call, and newInstance passes
 * them to the constructor in that order; an instance of this class can serve as the
 * ipAddressProvider of DeviceMetadata_Factory_Factory.
 */
package com.renbelia.mobile.android.remote.ip_tracking.domain;

import network.NetworkConfigurationRepository;

import javax.inject.Provider;

public final class GetIpAddressUseCase_Factory implements Provider<GetIpAddressUseCase> {
  public final Provider<IpAddressSource> repositoryProvider;

  /**
   * Yields the NetworkConfigurationRepository that newInstance passes as its second, context-named
   * argument.
   */
  public final Provider<NetworkConfigurationRepository> contextProvider;

  public GetIpAddressUseCase_Factory(Provider<IpAddressSource> repositoryProvider,
      Provider<NetworkConfigurationRepository> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetIpAddressUseCase get() {
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static GetIpAddressUseCase_Factory create(
      Provider<IpAddressSource> repositoryProvider,
      Provider<NetworkConfigurationRepository> contextProvider) {
    return new GetIpAddressUseCase_Factory(repositoryProvider, contextProvider);
  }

  public static GetIpAddressUseCase newInstance(IpAddressSource repository,
      NetworkConfigurationRepository context) {
    return new GetIpAddressUseCase(repository, context);
  }
}

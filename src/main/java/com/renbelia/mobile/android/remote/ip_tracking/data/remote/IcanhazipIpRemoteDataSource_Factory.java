/*
 * Supplies PlainTextIpRemoteDataSource objects, each wrapping an IpTextApiService taken from
 * serviceProvider; get() reads the provider on each call and delegates to newInstance.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote;

import javax.inject.Provider;

public final class IcanhazipIpRemoteDataSource_Factory implements Provider<PlainTextIpRemoteDataSource> {
  public final Provider<IpTextApiService> serviceProvider;

  public IcanhazipIpRemoteDataSource_Factory(Provider<IpTextApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PlainTextIpRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static IcanhazipIpRemoteDataSource_Factory create(
      Provider<IpTextApiService> serviceProvider) {
    return new IcanhazipIpRemoteDataSource_Factory(serviceProvider);
  }

  /**
   * Builds the data source directly from a service, for callers that already hold a service
   * instead of a provider.
   */
  public static PlainTextIpRemoteDataSource newInstance(IpTextApiService service) {
    return new PlainTextIpRemoteDataSource(service);
  }
}

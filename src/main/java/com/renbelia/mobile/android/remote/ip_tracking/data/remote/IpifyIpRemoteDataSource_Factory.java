/*
 * Supplies IpifyIpRemoteDataSource objects from an IpifyApiService; get() asks serviceProvider for
 * a service on every call and passes it to newInstance, so each call creates a separate data
 * source.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote;

import javax.inject.Provider;

public final class IpifyIpRemoteDataSource_Factory implements Provider<IpifyIpRemoteDataSource> {
  public final Provider<IpifyApiService> serviceProvider;

  public IpifyIpRemoteDataSource_Factory(Provider<IpifyApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IpifyIpRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Wraps an existing provider; nothing is fetched until get() runs.
   */
  public static IpifyIpRemoteDataSource_Factory create(Provider<IpifyApiService> serviceProvider) {
    return new IpifyIpRemoteDataSource_Factory(serviceProvider);
  }

  public static IpifyIpRemoteDataSource newInstance(IpifyApiService service) {
    return new IpifyIpRemoteDataSource(service);
  }
}

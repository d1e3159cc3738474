/*
 * Supplies IpRemoteDataSourceWithRetry objects that wrap one IpRemoteDataSource together with a
 * retry count; get() reads both providers on each call and forwards the values to newInstance.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote;

import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource;

import javax.inject.Provider;

public final class IpRemoteDataSourceWithRetry_Factory implements Provider<IpRemoteDataSourceWithRetry> {
  public final Provider<IpRemoteDataSource> sourceProvider;

  public final Provider<Integer> retryCountProvider;

  public IpRemoteDataSourceWithRetry_Factory(Provider<IpRemoteDataSource> sourceProvider,
      Provider<Integer> retryCountProvider) {
    this.sourceProvider = sourceProvider;
    this.retryCountProvider = retryCountProvider;
  }

  @Override
  public IpRemoteDataSourceWithRetry get() {
    // The Integer from retryCountProvider is unboxed to int here, so a provider returning null
    // throws NullPointerException; no range check is made, so a zero or negative count reaches the
    // constructor as is.
    return newInstance(sourceProvider.get(), retryCountProvider.get());
  }

  public static IpRemoteDataSourceWithRetry_Factory create(
      Provider<IpRemoteDataSource> sourceProvider, Provider<Integer> retryCountProvider) {
    return new IpRemoteDataSourceWithRetry_Factory(sourceProvider, retryCountProvider);
  }

  public static IpRemoteDataSourceWithRetry newInstance(IpRemoteDataSource source, int retryCount) {
    return new IpRemoteDataSourceWithRetry(source, retryCount);
  }
}

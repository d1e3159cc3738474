/*
 * Supplies IpRemoteDataSourceWithFallback objects made of two IpRemoteDataSource values, a primary
 * and a fallback. get() reads both providers on each call, and newInstance passes them to the
 * constructor in primary-then-fallback order.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote;

import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource;

import javax.inject.Provider;

public final class IpRemoteDataSourceWithFallback_Factory implements Provider<IpRemoteDataSourceWithFallback> {
  public final Provider<IpRemoteDataSource> primarySourceProvider;

  /**
   * Both providers share one type, so only position tells them apart: swapping the arguments to
   * create() or the constructor still compiles but swaps which source is primary.
   */
  public final Provider<IpRemoteDataSource> fallbackSourceProvider;

  public IpRemoteDataSourceWithFallback_Factory(Provider<IpRemoteDataSource> primarySourceProvider,
      Provider<IpRemoteDataSource> fallbackSourceProvider) {
    this.primarySourceProvider = primarySourceProvider;
    this.fallbackSourceProvider = fallbackSourceProvider;
  }

  @Override
  public IpRemoteDataSourceWithFallback get() {
    return newInstance(primarySourceProvider.get(), fallbackSourceProvider.get());
  }

  public static IpRemoteDataSourceWithFallback_Factory create(
      Provider<IpRemoteDataSource> primarySourceProvider,
      Provider<IpRemoteDataSource> fallbackSourceProvider) {
    return new IpRemoteDataSourceWithFallback_Factory(primarySourceProvider, fallbackSourceProvider);
  }

  public static IpRemoteDataSourceWithFallback newInstance(IpRemoteDataSource primarySource,
      IpRemoteDataSource fallbackSource) {
    return new IpRemoteDataSourceWithFallback(primarySource, fallbackSource);
  }
}

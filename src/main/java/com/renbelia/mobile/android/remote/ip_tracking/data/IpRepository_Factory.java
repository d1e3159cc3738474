/*
 * Supplies IpRepositoryImpl objects built from an IpRemoteDataSource, an IpCacheDataSource and a
 * CoroutineScope. get() reads all three providers in that order on every call and passes the
 * values positionally to newInstance, which calls the constructor.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class IpRepository_Factory implements Provider<IpRepositoryImpl> {
  /**
   * Holds the IpRemoteDataSource provider, while remoteSourceProvider holds the IpCacheDataSource
   * one; the constructor and create() both take them in this order, and because their types
   * differ, the compiler rejects a swap.
   */
  public final Provider<IpRemoteDataSource> localSourceProvider;

  public final Provider<IpCacheDataSource> remoteSourceProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public IpRepository_Factory(Provider<IpRemoteDataSource> localSourceProvider,
      Provider<IpCacheDataSource> remoteSourceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public IpRepositoryImpl get() {
    return newInstance(localSourceProvider.get(), remoteSourceProvider.get(), coroutineScopeProvider.get());
  }

  public static IpRepository_Factory create(Provider<IpRemoteDataSource> localSourceProvider,
      Provider<IpCacheDataSource> remoteSourceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new IpRepository_Factory(localSourceProvider, remoteSourceProvider, coroutineScopeProvider);
  }

  public static IpRepositoryImpl newInstance(IpRemoteDataSource localSource,
      IpCacheDataSource remoteSource, CoroutineScope coroutineScope) {
    return new IpRepositoryImpl(localSource, remoteSource, coroutineScope);
  }
}

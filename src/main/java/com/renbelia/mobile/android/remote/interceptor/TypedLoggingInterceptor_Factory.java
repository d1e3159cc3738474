/*
 * Supplies LoggingInterceptor objects whose only constructor argument is an ApiServiceFactory
 * taken from loggerProvider; get() reads that provider on each call and delegates to newInstance.
 */
package com.renbelia.mobile.android.remote.interceptor;

import com.renbelia.mobile.android.remote.ApiServiceFactory;

import javax.inject.Provider;

public final class TypedLoggingInterceptor_Factory implements Provider<LoggingInterceptor> {
  public final Provider<ApiServiceFactory> loggerProvider;

  public TypedLoggingInterceptor_Factory(Provider<ApiServiceFactory> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoggingInterceptor get() {
    return newInstance(loggerProvider.get());
  }

  public static TypedLoggingInterceptor_Factory create(
      Provider<ApiServiceFactory> loggerProvider) {
    return new TypedLoggingInterceptor_Factory(loggerProvider);
  }

  /**
   * Takes an ApiServiceFactory, which the interceptor receives unchanged as its only constructor
   * argument.
   */
  public static LoggingInterceptor newInstance(ApiServiceFactory logger) {
    return new LoggingInterceptor(logger);
  }
}

/*
 * Builds MetadataInterceptor objects for dependency injection: get() takes one
 * MetadataModels.DeviceMetadata from the stored provider and hands it to newInstance, so each call
 * yields a new interceptor.
 */
package com.renbelia.mobile.android.remote.interceptor;

import com.renbelia.mobile.android.remote.model.MetadataModels;

import javax.inject.Provider;

public final class MetadataInterceptor_Factory implements Provider<MetadataInterceptor> {
  public final Provider<MetadataModels.DeviceMetadata> dependencyProvider;

  public MetadataInterceptor_Factory(Provider<MetadataModels.DeviceMetadata> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MetadataInterceptor get() {
    // The provider is asked again on every call, so whether interceptors share one metadata object
    // depends on what that provider returns.
    return newInstance(dependencyProvider.get());
  }

  public static MetadataInterceptor_Factory create(
      Provider<MetadataModels.DeviceMetadata> dependencyProvider) {
    return new MetadataInterceptor_Factory(dependencyProvider);
  }

  public static MetadataInterceptor newInstance(MetadataModels.DeviceMetadata dependency) {
    return new MetadataInterceptor(dependency);
  }
}

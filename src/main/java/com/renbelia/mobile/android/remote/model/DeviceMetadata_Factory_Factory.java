/*
 * Supplies MetadataModels.DeviceMetadata objects built from a Session, a GetIpAddressUseCase and a
 * DeviceInfo. Because it implements Provider of that type, it can be passed as the
 * dependencyProvider of MetadataInterceptor_Factory; used that way, each interceptor built there
 * triggers one get() here, which in turn reads all three providers in order.
 */
package com.renbelia.mobile.android.remote.model;

import com.renbelia.mobile.android.remote.ip_tracking.domain.GetIpAddressUseCase;

import javax.inject.Provider;

import device.DeviceInfo;

public final class DeviceMetadata_Factory_Factory implements Provider<MetadataModels.DeviceMetadata> {
  public final Provider<Session> sessionProvider;

  /**
   * Provides the use case object itself, not an address value; the metadata receives the use case.
   */
  public final Provider<GetIpAddressUseCase> ipAddressProvider;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public DeviceMetadata_Factory_Factory(Provider<Session> sessionProvider,
      Provider<GetIpAddressUseCase> ipAddressProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.sessionProvider = sessionProvider;
    this.ipAddressProvider = ipAddressProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public MetadataModels.DeviceMetadata get() {
    return newInstance(sessionProvider.get(), ipAddressProvider.get(), deviceInfoProvider.get());
  }

  public static DeviceMetadata_Factory_Factory create(Provider<Session> sessionProvider,
      Provider<GetIpAddressUseCase> ipAddressProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new DeviceMetadata_Factory_Factory(sessionProvider, ipAddressProvider, deviceInfoProvider);
  }

  public static MetadataModels.DeviceMetadata newInstance(Session session, GetIpAddressUseCase ipAddress,
      DeviceInfo deviceInfo) {
    return new MetadataModels.DeviceMetadata(session, ipAddress, deviceInfo);
  }
}

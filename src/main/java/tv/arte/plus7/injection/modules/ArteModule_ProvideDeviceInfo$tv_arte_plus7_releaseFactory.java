/*
 * Hands out a DeviceInfo by calling ArteModule's provideDeviceInfo$tv_arte_plus7_release and
 * rejecting null. The module is the only dependency, and each get() calls it again because this
 * class keeps no value.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import device.DeviceInfo;

import javax.inject.Provider;

public final class ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory implements Provider<DeviceInfo> {
  private final ArteModule module;

  public ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo$tv_arte_plus7_release(module);
  }

  public static ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory create(ArteModule module) {
    return new ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory(module);
  }

  public static DeviceInfo provideDeviceInfo$tv_arte_plus7_release(ArteModule instance) {
    DeviceInfo deviceInfo = instance.provideDeviceInfo$tv_arte_plus7_release();
    // Throws NullPointerException if the module returns null, so consumers of get() always receive
    // a DeviceInfo.
    Preconditions.checkNotNullFromProvides(deviceInfo);
    return deviceInfo;
  }
}

/*
 * Supplies the DeviceInfo by passing the application Context to ArteModule, checking that the
 * result is not null. get() resolves the Context lazily and delegates to the static helper.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import device.DeviceInfo;

public final class ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory implements Provider {
    private final ArteModule module;
    private final Provider<Context> appContextProvider;

    public ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory(ArteModule module, Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public DeviceInfo get() {
        // Runs the Context lookup and the module method on every call; this class caches nothing.
        return provideDeviceInfo$tv_arte_plus7_release(module, appContextProvider.get());
    }

    public static ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory create(ArteModule module, Provider<Context> appContextProvider) {
        return new ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory(module, appContextProvider);
    }

    public static DeviceInfo provideDeviceInfo$tv_arte_plus7_release(ArteModule instance, Context context) {
        DeviceInfo deviceInfo = instance.provideDeviceInfo$tv_arte_plus7_release(context);
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNull(deviceInfo);
        return deviceInfo;
    }
}

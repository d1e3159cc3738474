/*
 * Supplies the BandwidthMeter by handing the application Context to ArteModule and rejecting a
 * null result. get() resolves the Context on demand, and the static helper performs the module
 * call and the check.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import upstream.BandwidthMeter;

import javax.inject.Provider;

public final class ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory implements Provider {
    private final ArteModule module;
    private final Provider<Context> appContextProvider;

    public ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory(ArteModule module, Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public BandwidthMeter get() {
        // Every call fetches a Context and asks the module again; whether the same meter comes
        // back depends on the module, not on this class.
        return provideBandwidthMeter$tv_arte_plus7_release(module, appContextProvider.get());
    }

    public static ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory create(ArteModule module, Provider<Context> appContextProvider) {
        return new ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory(module, appContextProvider);
    }

    public static BandwidthMeter provideBandwidthMeter$tv_arte_plus7_release(ArteModule instance, Context context) {
        BandwidthMeter bandwidthMeter = instance.provideBandwidthMeter$tv_arte_plus7_release(context);
        // Null from the module surfaces as a NullPointerException here.
        Preconditions.checkNotNull(bandwidthMeter);
        return bandwidthMeter;
    }
}

/*
 * Builds AssetToFileConverter objects for injection, passing each one a Context fetched from the
 * wrapped provider on every get(). No converter is cached, so each request produces a new one.
 */
package com.renbelia.mobile.android.yotidocs.common.file;

import javax.inject.Provider;

import android.content.Context;

public final class AssetToFileConverter_Factory implements Provider {
    /**
     * Read once per get(); the factory keeps no Context between calls.
     */
    public final Provider<Context> providerProvider;

    public AssetToFileConverter_Factory(Provider<Context> contextProvider) {
        this.providerProvider = contextProvider;
    }

    public static AssetToFileConverter_Factory create(Provider<Context> contextProvider) {
        return new AssetToFileConverter_Factory(contextProvider);
    }

    public static AssetToFileConverter newInstance(Context context) {
        return new AssetToFileConverter(context);
    }

    @Override // javax.inject.Provider
    public AssetToFileConverter get() {
        return newInstance(this.providerProvider.get());
    }
}

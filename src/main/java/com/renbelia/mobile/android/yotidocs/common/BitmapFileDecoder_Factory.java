/*
 * Supplies BitmapFileDecoder instances to Dagger. Each get() takes a CoroutineContext from the
 * wrapped provider and passes it to a new decoder, so every request returns a separate decoder
 * object.
 */
package com.renbelia.mobile.android.yotidocs.common;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class BitmapFileDecoder_Factory implements Provider {
    /**
     * Queried once per get() call; the factory stores no context of its own, so each decoder gets
     * whatever this provider returns at that moment.
     */
    public final Provider<CoroutineContext> providerProvider;

    public BitmapFileDecoder_Factory(Provider<CoroutineContext> coroutineContextProvider) {
        this.providerProvider = coroutineContextProvider;
    }

    public static BitmapFileDecoder_Factory create(Provider<CoroutineContext> coroutineContextProvider) {
        return new BitmapFileDecoder_Factory(coroutineContextProvider);
    }

    public static BitmapFileDecoder newInstance(CoroutineContext coroutineContext) {
        return new BitmapFileDecoder(coroutineContext);
    }

    @Override // javax.inject.Provider
    public BitmapFileDecoder get() {
        return newInstance(this.providerProvider.get());
    }
}

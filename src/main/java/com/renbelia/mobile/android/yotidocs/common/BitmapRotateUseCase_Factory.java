/*
 * Builds BitmapRotateUseCase objects for injection by pulling a CoroutineContext from the wrapped
 * provider on every get(). No instance is cached, so two requests yield two distinct use cases.
 */
package com.renbelia.mobile.android.yotidocs.common;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class BitmapRotateUseCase_Factory implements Provider {
    public final Provider<CoroutineContext> providerProvider;

    public BitmapRotateUseCase_Factory(Provider<CoroutineContext> coroutineContextProvider) {
        this.providerProvider = coroutineContextProvider;
    }

    public static BitmapRotateUseCase_Factory create(Provider<CoroutineContext> coroutineContextProvider) {
        return new BitmapRotateUseCase_Factory(coroutineContextProvider);
    }

    /**
     * Lets a caller that already holds a context build the use case without a provider; get()
     * routes through here too, so construction happens in one place.
     */
    public static BitmapRotateUseCase newInstance(CoroutineContext coroutineContext) {
        return new BitmapRotateUseCase(coroutineContext);
    }

    @Override // javax.inject.Provider
    public BitmapRotateUseCase get() {
        return newInstance(this.providerProvider.get());
    }
}

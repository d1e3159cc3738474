package com.renbelia.mobile.android.documentcapture.id.domain;

import javax.inject.Provider;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureStorage;

/**
 * Builds a CaptureStorage from an Android Context plus a CoroutineScope and an CoroutineContext. All three are resolved
 * anew on each get(), so no CaptureStorage is shared between calls.
 */
public final class CaptureStorage_Factory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<CoroutineContext> coroutineContextProvider;

    public CaptureStorage_Factory(Provider<Context> contextProvider,
            Provider<CoroutineScope> coroutineScopeProvider,
            Provider<CoroutineContext> coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public CaptureStorage get() {
        return newInstance(contextProvider.get(), coroutineScopeProvider.get(), coroutineContextProvider.get());
    }

    public static CaptureStorage_Factory create(Provider<Context> contextProvider,
            Provider<CoroutineScope> coroutineScopeProvider,
            Provider<CoroutineContext> coroutineContextProvider) {
        return new CaptureStorage_Factory(contextProvider, coroutineScopeProvider, coroutineContextProvider);
    }

    /**
     * Argument order is Context, CoroutineScope, then CoroutineContext, matching the CaptureStorage constructor. The
     * distinct types make a reordering fail to compile.
     */
    public static CaptureStorage newInstance(Context contextProvider,
            CoroutineScope coroutineScopeProvider, CoroutineContext coroutineContextProvider) {
        return new CaptureStorage(contextProvider, coroutineScopeProvider, coroutineContextProvider);
    }
}

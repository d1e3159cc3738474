package com.renbelia.mobile.android.documentcapture.id.domain;

import javax.inject.Provider;

import android.content.Context;

import kotlin.coroutines.e_2;

import kotlinx.coroutines.C_2;

import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureStorage;

/**
 * Builds a CaptureStorage from an Android Context plus a C_2 and an e_2. All three are resolved
 * anew on each get(), so no CaptureStorage is shared between calls.
 */
public final class CaptureStorage_Factory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<C_2> coroutineScopeProvider;
    public final Provider<e_2> coroutineContextProvider;

    public CaptureStorage_Factory(Provider<Context> contextProvider,
            Provider<C_2> coroutineScopeProvider,
            Provider<e_2> coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public CaptureStorage get() {
        return newInstance(contextProvider.get(), coroutineScopeProvider.get(), coroutineContextProvider.get());
    }

    public static CaptureStorage_Factory create(Provider<Context> contextProvider,
            Provider<C_2> coroutineScopeProvider,
            Provider<e_2> coroutineContextProvider) {
        return new CaptureStorage_Factory(contextProvider, coroutineScopeProvider, coroutineContextProvider);
    }

    /**
     * Argument order is Context, C_2, then e_2, matching the CaptureStorage constructor. The
     * distinct types make a reordering fail to compile.
     */
    public static CaptureStorage newInstance(Context contextProvider,
            C_2 coroutineScopeProvider, e_2 coroutineContextProvider) {
        return new CaptureStorage(contextProvider, coroutineScopeProvider, coroutineContextProvider);
    }
}

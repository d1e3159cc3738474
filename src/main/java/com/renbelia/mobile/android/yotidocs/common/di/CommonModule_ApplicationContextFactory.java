/*
 * Exposes the Context returned by CommonModule.applicationContext() as an injectable provider. It
 * asks the module again on every get() and rejects a null result.
 */
package com.renbelia.mobile.android.yotidocs.common.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

public final class CommonModule_ApplicationContextFactory implements Provider {
    public final CommonModule module;

    public CommonModule_ApplicationContextFactory(CommonModule commonModule) {
        this.module = commonModule;
    }

    public static Context applicationContext(CommonModule commonModule) {
        Context applicationContext = commonModule.applicationContext();
        // Dagger's check throws NullPointerException if the module returns null, so code that
        // depends on this Context never receives null.
        Preconditions.checkNotNull(applicationContext);
        return applicationContext;
    }

    public static CommonModule_ApplicationContextFactory create(CommonModule commonModule) {
        return new CommonModule_ApplicationContextFactory(commonModule);
    }

    @Override // javax.inject.Provider
    public Context get() {
        return applicationContext(this.module);
    }
}

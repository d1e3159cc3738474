/*
 * Provides the main-thread CoroutineContext from CoroutineContextModule.INSTANCE. The factory has
 * no fields, so create() returns one shared factory and each get() asks the module again through
 * mainThreadCoroutineContext().
 */
package com.renbelia.mobile.android.yotidocs.common.di.schedulers;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.Preconditions;

public final class CoroutineContextModule_MainThreadCoroutineContextFactory implements javax.inject.Provider {

    /**
     * The shared factory is built lazily, when create() first touches this holder, and JVM class
     * initialization runs that step only once.
     */
    public static abstract class SingletonHolder {
        public static final CoroutineContextModule_MainThreadCoroutineContextFactory INSTANCE = new CoroutineContextModule_MainThreadCoroutineContextFactory();
    }

    public static CoroutineContextModule_MainThreadCoroutineContextFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static CoroutineContext mainThreadCoroutineContext() {
        CoroutineContext mainThreadCoroutineContext = CoroutineContextModule.INSTANCE.mainThreadCoroutineContext();
        // Throws NullPointerException if the module returns null, so the failure appears at
        // injection time.
        Preconditions.checkNotNull(mainThreadCoroutineContext);
        return mainThreadCoroutineContext;
    }

    @Override // javax.inject.Provider
    public CoroutineContext get() {
        return mainThreadCoroutineContext();
    }
}

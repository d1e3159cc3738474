/*
 * Provides the IO CoroutineContext taken from CoroutineContextModule.INSTANCE. The factory is
 * stateless, so create() hands back one shared factory and get() delegates to
 * ioCoroutineContext().
 */
package com.renbelia.mobile.android.yotidocs.common.di.schedulers;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.Preconditions;

public final class CoroutineContextModule_IoCoroutineContextFactory implements javax.inject.Provider {

    /**
     * The holder defers creating the shared factory until create() first reads INSTANCE.
     */
    public static abstract class SingletonHolder {
        public static final CoroutineContextModule_IoCoroutineContextFactory INSTANCE = new CoroutineContextModule_IoCoroutineContextFactory();
    }

    public static CoroutineContextModule_IoCoroutineContextFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static CoroutineContext ioCoroutineContext() {
        CoroutineContext ioCoroutineContext = CoroutineContextModule.INSTANCE.ioCoroutineContext();
        // Throws NullPointerException on a null module result rather than passing null on to
        // consumers.
        Preconditions.checkNotNull(ioCoroutineContext);
        return ioCoroutineContext;
    }

    @Override // javax.inject.Provider
    public CoroutineContext get() {
        return ioCoroutineContext();
    }
}

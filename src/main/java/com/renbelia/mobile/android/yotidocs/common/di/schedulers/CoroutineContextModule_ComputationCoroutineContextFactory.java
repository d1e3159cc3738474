/*
 * Provides the computation CoroutineContext from the static CoroutineContextModule.INSTANCE. The
 * factory holds no state, so create() returns one shared factory and get() simply forwards to
 * computationCoroutineContext().
 */
package com.renbelia.mobile.android.yotidocs.common.di.schedulers;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.Preconditions;

public final class CoroutineContextModule_ComputationCoroutineContextFactory implements javax.inject.Provider {

    /**
     * The holder builds the shared factory lazily, on the first create() call, and JVM class
     * initialization guarantees that happens once.
     */
    public static abstract class SingletonHolder {
        public static final CoroutineContextModule_ComputationCoroutineContextFactory INSTANCE = new CoroutineContextModule_ComputationCoroutineContextFactory();
    }

    public static CoroutineContextModule_ComputationCoroutineContextFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static CoroutineContext computationCoroutineContext() {
        CoroutineContext computationCoroutineContext = CoroutineContextModule.INSTANCE.computationCoroutineContext();
        // Throws NullPointerException if the module returns null, so injected code never receives
        // a null context.
        Preconditions.checkNotNull(computationCoroutineContext);
        return computationCoroutineContext;
    }

    @Override // javax.inject.Provider
    public CoroutineContext get() {
        return computationCoroutineContext();
    }
}

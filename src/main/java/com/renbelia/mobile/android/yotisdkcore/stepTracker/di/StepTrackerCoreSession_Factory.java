/*
 * Builds StepTrackerCoreSession objects for Dagger from two providers, one for the application
 * Context and one for the step-tracker dependency provider. Nothing is resolved when the factory
 * is constructed. get() resolves both providers and passes the results to newInstance, which calls
 * the session constructor, so each get() yields a new session.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

public final class StepTrackerCoreSession_Factory implements Factory<StepTrackerCoreSession> {
    /**
     * Resolved lazily inside get(), not when the factory is built.
     */
    private final Provider<Context> appContextProvider;
    private final Provider<IStepTrackerCoreDependencyProvider> stepTrackerDependenciesProvider;

    public StepTrackerCoreSession_Factory(Provider<Context> appContextProvider,
            Provider<IStepTrackerCoreDependencyProvider> stepTrackerDependenciesProvider) {
        this.appContextProvider = appContextProvider;
        this.stepTrackerDependenciesProvider = stepTrackerDependenciesProvider;
    }

    @Override
    public StepTrackerCoreSession get() {
        // Arguments are evaluated left to right, so the context provider is resolved before the
        // dependencies provider. Both are asked again on every call.
        return newInstance(appContextProvider.get(), stepTrackerDependenciesProvider.get());
    }

    public static StepTrackerCoreSession_Factory create(Provider<Context> appContextProvider,
            Provider<IStepTrackerCoreDependencyProvider> stepTrackerDependenciesProvider) {
        return new StepTrackerCoreSession_Factory(appContextProvider, stepTrackerDependenciesProvider);
    }

    public static StepTrackerCoreSession newInstance(Context appContext,
            IStepTrackerCoreDependencyProvider stepTrackerDependencies) {
        // Direct construction: no null checks are applied to either argument.
        return new StepTrackerCoreSession(appContext, stepTrackerDependencies);
    }
}

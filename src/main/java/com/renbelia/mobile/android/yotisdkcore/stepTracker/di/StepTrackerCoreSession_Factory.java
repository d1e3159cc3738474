package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import a8.a_2;

import android.content.Context;

/**
 * Builds a new StepTrackerCoreSession on every get(). Both upstream providers are asked each time,
 * so any caching lives in them.
 */
public final class StepTrackerCoreSession_Factory implements a_2<StepTrackerCoreSession> {
    private final a_2<Context> appContextProvider;
    private final a_2<IStepTrackerCoreDependencyProvider> stepTrackerDependenciesProvider;

    public StepTrackerCoreSession_Factory(a_2<Context> appContextProvider,
            a_2<IStepTrackerCoreDependencyProvider> stepTrackerDependenciesProvider) {
        this.appContextProvider = appContextProvider;
        this.stepTrackerDependenciesProvider = stepTrackerDependenciesProvider;
    }

    @Override
    public StepTrackerCoreSession get() {
        // Java evaluates arguments left to right, so the context provider is queried before the
        // dependency provider.
        return newInstance(appContextProvider.get(), stepTrackerDependenciesProvider.get());
    }

    public static StepTrackerCoreSession_Factory create(a_2<Context> appContextProvider,
            a_2<IStepTrackerCoreDependencyProvider> stepTrackerDependenciesProvider) {
        return new StepTrackerCoreSession_Factory(appContextProvider, stepTrackerDependenciesProvider);
    }

    public static StepTrackerCoreSession newInstance(Context appContext,
            IStepTrackerCoreDependencyProvider stepTrackerDependencies) {
        return new StepTrackerCoreSession(appContext, stepTrackerDependencies);
    }
}

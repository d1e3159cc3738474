/*
 * Supplies the IStepTrackerCoreDependencyProvider binding by passing a
 * StepTrackerDependencyProvider, taken from the stored provider, to the StepTrackerModule's
 * provides method. get() defers to the static helper. That helper can also be called directly with
 * a module and a dependency that are already resolved.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.IStepTrackerCoreDependencyProvider;

import dagger.internal.Preconditions;

public final class StepTrackerModule_ProvidesStepTrackerDependencyProviderFactory implements Factory {
    private final Provider<StepTrackerDependencyProvider> actualProvider;
    private final StepTrackerModule module;

    public StepTrackerModule_ProvidesStepTrackerDependencyProviderFactory(StepTrackerModule module, Provider<StepTrackerDependencyProvider> actualProvider) {
        this.module = module;
        this.actualProvider = actualProvider;
    }

    public static IStepTrackerCoreDependencyProvider providesStepTrackerDependencyProvider(StepTrackerModule stepTrackerModule, StepTrackerDependencyProvider stepTrackerDependencyProvider) {
        IStepTrackerCoreDependencyProvider dependencyProvider = stepTrackerModule.providesStepTrackerDependencyProvider(stepTrackerDependencyProvider);
        // A null from the module method is rejected here with an exception, so get() never returns
        // null.
        Preconditions.checkNotNullFromProvides(dependencyProvider);
        return dependencyProvider;
    }

    public static StepTrackerModule_ProvidesStepTrackerDependencyProviderFactory create(StepTrackerModule stepTrackerModule, Provider<StepTrackerDependencyProvider> actualProvider) {
        return new StepTrackerModule_ProvidesStepTrackerDependencyProviderFactory(stepTrackerModule, actualProvider);
    }

    @Override
    public IStepTrackerCoreDependencyProvider get() {
        // The dependency is fetched on each get() call, not at construction, so building this
        // factory does not resolve it.
        return providesStepTrackerDependencyProvider(this.module, this.actualProvider.get());
    }
}

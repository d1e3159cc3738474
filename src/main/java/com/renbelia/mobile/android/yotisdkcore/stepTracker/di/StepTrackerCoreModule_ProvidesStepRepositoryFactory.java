/*
 * Supplies an ISessionConfigurationRepository through Dagger's Factory, taken from the module
 * method named providesStepRepository. get() forwards the held module to the static method, which
 * fetches the repository and checks it for null.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionConfigurationRepository;

import dagger.internal.Preconditions;

public final class StepTrackerCoreModule_ProvidesStepRepositoryFactory implements Factory<ISessionConfigurationRepository> {
    /**
     * Set once in the constructor. create() also goes through that constructor.
     */
    private final StepTrackerCoreModule module;

    public StepTrackerCoreModule_ProvidesStepRepositoryFactory(StepTrackerCoreModule module) {
        this.module = module;
    }

    @Override
    public ISessionConfigurationRepository get() {
        // The null check runs in the static method, so both entry points apply it.
        return providesStepRepository(module);
    }

    public static StepTrackerCoreModule_ProvidesStepRepositoryFactory create(StepTrackerCoreModule module) {
        return new StepTrackerCoreModule_ProvidesStepRepositoryFactory(module);
    }

    /**
     * Each call asks the module again, and the result passes through Preconditions.checkNotNullFromProvides before it reaches the
     * caller.
     */
    public static ISessionConfigurationRepository providesStepRepository(StepTrackerCoreModule module) {
        ISessionConfigurationRepository repository = module.providesStepRepository();
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}

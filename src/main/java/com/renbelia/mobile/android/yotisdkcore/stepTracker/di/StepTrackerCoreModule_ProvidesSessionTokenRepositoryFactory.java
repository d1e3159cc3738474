/*
 * Adapts StepTrackerCoreModule's session-token repository method to Dagger's Factory for
 * ISessionTokenRepository. get() forwards the held module to the static method, which asks the
 * module on every call.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionTokenRepository;

public final class StepTrackerCoreModule_ProvidesSessionTokenRepositoryFactory implements Factory<ISessionTokenRepository> {
    private final StepTrackerCoreModule module;

    public StepTrackerCoreModule_ProvidesSessionTokenRepositoryFactory(StepTrackerCoreModule module) {
        this.module = module;
    }

    @Override
    public ISessionTokenRepository get() {
        return providesSessionTokenRepository(module);
    }

    public static StepTrackerCoreModule_ProvidesSessionTokenRepositoryFactory create(StepTrackerCoreModule module) {
        return new StepTrackerCoreModule_ProvidesSessionTokenRepositoryFactory(module);
    }

    public static ISessionTokenRepository providesSessionTokenRepository(StepTrackerCoreModule module) {
        // No null check is applied here, so a null repository would reach the caller unchanged.
        return module.providesSessionTokenRepository();
    }
}

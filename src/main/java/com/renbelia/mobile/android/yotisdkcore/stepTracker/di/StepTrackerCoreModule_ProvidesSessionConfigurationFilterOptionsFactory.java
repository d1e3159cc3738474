/*
 * Adapts StepTrackerCoreModule's session-configuration filter-options method to Dagger's Factory
 * for SessionConfigurationFilterProcessor.FilterProcessorOptions. An instance binds one module,
 * and get() sends it to the static method. That method fetches the options and checks them for
 * null.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.SessionConfigurationFilterProcessor;

import dagger.internal.Preconditions;

public final class StepTrackerCoreModule_ProvidesSessionConfigurationFilterOptionsFactory implements Factory<SessionConfigurationFilterProcessor.FilterProcessorOptions> {
    /**
     * Fixed for the factory's lifetime. Because get() reads it on every call, each call can
     * produce separate options objects if the module builds new ones.
     */
    private final StepTrackerCoreModule module;

    public StepTrackerCoreModule_ProvidesSessionConfigurationFilterOptionsFactory(StepTrackerCoreModule module) {
        this.module = module;
    }

    @Override
    public SessionConfigurationFilterProcessor.FilterProcessorOptions get() {
        // Delegates so that the instance path and the static path share one null check.
        return providesSessionConfigurationFilterOptions(module);
    }

    public static StepTrackerCoreModule_ProvidesSessionConfigurationFilterOptionsFactory create(StepTrackerCoreModule module) {
        // Each call returns a new wrapper around the given module. Nothing is cached across calls.
        return new StepTrackerCoreModule_ProvidesSessionConfigurationFilterOptionsFactory(module);
    }

    /**
     * Static entry point that takes the module directly. The options pass through Preconditions.checkNotNullFromProvides before
     * they are returned.
     */
    public static SessionConfigurationFilterProcessor.FilterProcessorOptions providesSessionConfigurationFilterOptions(StepTrackerCoreModule module) {
        SessionConfigurationFilterProcessor.FilterProcessorOptions options = module.providesSessionConfigurationFilterOptions();
        // A null here throws, so the filter processor is never handed missing options.
        Preconditions.checkNotNullFromProvides(options);
        return options;
    }
}

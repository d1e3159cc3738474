/*
 * Adapts StepTrackerCoreModule's UiSessionProperties method to Dagger's Factory. Each instance
 * holds one module. get() hands that module to the static method, which fetches the properties and
 * checks them for null.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotisdkcore.feature.UiSessionProperties;

import dagger.internal.Preconditions;

public final class StepTrackerCoreModule_ProvidesUiSessionPropertiesFactory implements Factory<UiSessionProperties> {
    /**
     * Never reassigned. Every get() call asks this same module.
     */
    private final StepTrackerCoreModule module;

    public StepTrackerCoreModule_ProvidesUiSessionPropertiesFactory(StepTrackerCoreModule module) {
        this.module = module;
    }

    @Override
    public UiSessionProperties get() {
        // Asks the module again on each call. Nothing is stored between calls.
        return providesUiSessionProperties(module);
    }

    public static StepTrackerCoreModule_ProvidesUiSessionPropertiesFactory create(StepTrackerCoreModule module) {
        // Returns a new factory for each module passed in.
        return new StepTrackerCoreModule_ProvidesUiSessionPropertiesFactory(module);
    }

    /**
     * Usable without a factory instance. The module's result passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static UiSessionProperties providesUiSessionProperties(StepTrackerCoreModule module) {
        UiSessionProperties properties = module.providesUiSessionProperties();
        Preconditions.checkNotNullFromProvides(properties);
        return properties;
    }
}

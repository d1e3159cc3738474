/*
 * Adapts StepTrackerCoreModule's camera-properties method to Dagger's Factory. Both get() and the
 * static providesCameraProperties ask the held module for a value on every call and reject null
 * before returning it.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.CaptureCameraProperties;

import dagger.internal.Preconditions;

public final class StepTrackerCoreModule_ProvidesCameraPropertiesFactory implements Factory<CaptureCameraProperties> {
    /**
     * The constructor and create() store this without checking it, so a null module only fails
     * once get() calls into it.
     */
    private final StepTrackerCoreModule module;

    public StepTrackerCoreModule_ProvidesCameraPropertiesFactory(StepTrackerCoreModule module) {
        this.module = module;
    }

    @Override
    public CaptureCameraProperties get() {
        return providesCameraProperties(module);
    }

    public static StepTrackerCoreModule_ProvidesCameraPropertiesFactory create(StepTrackerCoreModule module) {
        return new StepTrackerCoreModule_ProvidesCameraPropertiesFactory(module);
    }

    public static CaptureCameraProperties providesCameraProperties(StepTrackerCoreModule module) {
        CaptureCameraProperties properties = module.providesCameraProperties();
        // Throws instead of letting a null camera-properties value reach whatever depends on it.
        Preconditions.checkNotNullFromProvides(properties);
        return properties;
    }
}

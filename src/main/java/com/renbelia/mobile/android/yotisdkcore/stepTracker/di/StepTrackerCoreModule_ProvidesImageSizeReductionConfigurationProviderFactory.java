/*
 * Adapts StepTrackerCoreModule's image-size-reduction configuration provider method to Dagger's
 * Factory. get() forwards the stored module to the static method, and that method returns whatever
 * the module gives back.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.ImageSizeReductionConfigurationEntity;

public final class StepTrackerCoreModule_ProvidesImageSizeReductionConfigurationProviderFactory implements Factory<ImageSizeReductionConfigurationEntity.Provider> {
    /**
     * This is set once and read on every get(). It is the only source of the returned provider.
     */
    private final StepTrackerCoreModule module;

    public StepTrackerCoreModule_ProvidesImageSizeReductionConfigurationProviderFactory(StepTrackerCoreModule module) {
        this.module = module;
    }

    @Override
    public ImageSizeReductionConfigurationEntity.Provider get() {
        return providesImageSizeReductionConfigurationProvider(module);
    }

    public static StepTrackerCoreModule_ProvidesImageSizeReductionConfigurationProviderFactory create(StepTrackerCoreModule module) {
        return new StepTrackerCoreModule_ProvidesImageSizeReductionConfigurationProviderFactory(module);
    }

    public static ImageSizeReductionConfigurationEntity.Provider providesImageSizeReductionConfigurationProvider(StepTrackerCoreModule module) {
        // Unlike the other module factories here, this returns the value without calling
        // Preconditions.checkNotNullFromProvides. A null from the module therefore passes straight
        // to the caller.
        return module.providesImageSizeReductionConfigurationProvider();
    }
}

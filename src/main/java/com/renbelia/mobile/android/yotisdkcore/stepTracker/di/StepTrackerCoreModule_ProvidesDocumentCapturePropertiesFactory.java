package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import a8.a_2;

import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.DocumentCaptureProperties;

import dagger.internal.Preconditions;

public final class StepTrackerCoreModule_ProvidesDocumentCapturePropertiesFactory implements a_2<DocumentCaptureProperties> {
    private final StepTrackerCoreModule module;

    public StepTrackerCoreModule_ProvidesDocumentCapturePropertiesFactory(StepTrackerCoreModule module) {
        this.module = module;
    }

    @Override
    public DocumentCaptureProperties get() {
        return providesDocumentCaptureProperties(module);
    }

    public static StepTrackerCoreModule_ProvidesDocumentCapturePropertiesFactory create(StepTrackerCoreModule module) {
        return new StepTrackerCoreModule_ProvidesDocumentCapturePropertiesFactory(module);
    }

    /**
     * Each call asks the module again, and the result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static DocumentCaptureProperties providesDocumentCaptureProperties(StepTrackerCoreModule module) {
        DocumentCaptureProperties properties = module.providesDocumentCaptureProperties();
        Preconditions.checkNotNullFromProvides(properties);
        return properties;
    }
}

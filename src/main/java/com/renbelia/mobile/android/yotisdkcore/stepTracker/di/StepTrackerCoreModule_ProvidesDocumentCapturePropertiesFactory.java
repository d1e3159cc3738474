/*
 * Adapts StepTrackerCoreModule's document-capture-properties method to Dagger's Factory. Each
 * factory is bound to one module instance, and get() just forwards that module to the static
 * method, which does the null check.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;

import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.DocumentCaptureProperties;

import dagger.internal.Preconditions;

public final class StepTrackerCoreModule_ProvidesDocumentCapturePropertiesFactory implements Factory<DocumentCaptureProperties> {
    /**
     * This is the only state, and every get() call reads it.
     */
    private final StepTrackerCoreModule module;

    public StepTrackerCoreModule_ProvidesDocumentCapturePropertiesFactory(StepTrackerCoreModule module) {
        this.module = module;
    }

    @Override
    public DocumentCaptureProperties get() {
        return providesDocumentCaptureProperties(module);
    }

    public static StepTrackerCoreModule_ProvidesDocumentCapturePropertiesFactory create(StepTrackerCoreModule module) {
        // Builds a new factory on each call, unlike the no-argument factories that share one
        // instance, since each factory is tied to the module it is given.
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

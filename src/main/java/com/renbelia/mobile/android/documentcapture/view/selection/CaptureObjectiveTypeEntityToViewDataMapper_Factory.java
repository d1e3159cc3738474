/*
 * Supplies CaptureObjectiveTypeEntityToViewDataMapper objects to Dagger through a factory with no
 * dependencies: create() hands out one shared factory, and each get() call builds a new mapper.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

public final class CaptureObjectiveTypeEntityToViewDataMapper_Factory implements dagger.internal.Factory {

    /**
     * The holder class delays creating the shared factory until create() first reads INSTANCE. JVM
     * class initialisation guarantees the setup happens only once.
     */
    public static final class CaptureObjectiveTypeEntityToViewDataMapperFactoryHolder {
        public static final CaptureObjectiveTypeEntityToViewDataMapper_Factory INSTANCE = new CaptureObjectiveTypeEntityToViewDataMapper_Factory();
    }

    @Override
    public CaptureObjectiveTypeEntityToViewDataMapper get() {
        return newInstance();
    }

    public static CaptureObjectiveTypeEntityToViewDataMapper_Factory create() {
        return CaptureObjectiveTypeEntityToViewDataMapperFactoryHolder.INSTANCE;
    }

    public static CaptureObjectiveTypeEntityToViewDataMapper newInstance() {
        return new CaptureObjectiveTypeEntityToViewDataMapper();
    }
}

/*
 * Builds a LivenessRequirementEntityToStepViewDataMapper from the Session, the capture camera
 * properties and the UI session properties, each fetched from its stored provider when get() is
 * called. newInstance constructs a new mapper from values that are already resolved, and get()
 * reaches the mapper only through it.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.remote.model.Session;
import com.renbelia.mobile.android.yotisdkcore.feature.UiSessionProperties;
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.CaptureCameraProperties;

public final class LivenessRequirementEntityToStepViewDataMapper_Factory implements Factory {
    private final Provider<CaptureCameraProperties> cameraPropertiesProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<UiSessionProperties> uiSessionPropertiesProvider;

    /**
     * Session comes first in this parameter list even though the camera provider field is declared
     * first. create() and newInstance follow the same session, camera, UI order, so callers must
     * pass providers in that sequence.
     */
    public LivenessRequirementEntityToStepViewDataMapper_Factory(Provider<Session> sessionProvider, Provider<CaptureCameraProperties> cameraPropertiesProvider, Provider<UiSessionProperties> uiSessionPropertiesProvider) {
        this.sessionProvider = sessionProvider;
        this.cameraPropertiesProvider = cameraPropertiesProvider;
        this.uiSessionPropertiesProvider = uiSessionPropertiesProvider;
    }

    public static LivenessRequirementEntityToStepViewDataMapper_Factory create(Provider<Session> sessionProvider, Provider<CaptureCameraProperties> cameraPropertiesProvider, Provider<UiSessionProperties> uiSessionPropertiesProvider) {
        return new LivenessRequirementEntityToStepViewDataMapper_Factory(sessionProvider, cameraPropertiesProvider, uiSessionPropertiesProvider);
    }

    public static LivenessRequirementEntityToStepViewDataMapper newInstance(Session session, CaptureCameraProperties captureCameraProperties, UiSessionProperties uiSessionProperties) {
        return new LivenessRequirementEntityToStepViewDataMapper(session, captureCameraProperties, uiSessionProperties);
    }

    @Override
    public LivenessRequirementEntityToStepViewDataMapper get() {
        // The providers are asked in session, camera, UI order, and every get() call produces a
        // separate mapper object.
        return newInstance(this.sessionProvider.get(), this.cameraPropertiesProvider.get(), this.uiSessionPropertiesProvider.get());
    }
}

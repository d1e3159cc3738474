package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import a8.a_2;

import com.renbelia.mobile.android.remote.model.Session;
import com.renbelia.mobile.android.yotisdkcore.feature.UiSessionProperties;
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.CaptureCameraProperties;

/**
 * Builds a LivenessRequirementEntityToStepViewDataMapper from a Session, camera properties and UI
 * session properties.
 */
public final class LivenessRequirementEntityToStepViewDataMapper_Factory implements a_2 {
    private final a_2<CaptureCameraProperties> cameraPropertiesProvider;
    private final a_2<Session> sessionProvider;
    private final a_2<UiSessionProperties> uiSessionPropertiesProvider;

    /**
     * Arguments run session, camera properties, UI properties, not the field declaration order.
     * create, newInstance and get() keep this same order.
     */
    public LivenessRequirementEntityToStepViewDataMapper_Factory(a_2<Session> sessionProvider, a_2<CaptureCameraProperties> cameraPropertiesProvider, a_2<UiSessionProperties> uiSessionPropertiesProvider) {
        this.sessionProvider = sessionProvider;
        this.cameraPropertiesProvider = cameraPropertiesProvider;
        this.uiSessionPropertiesProvider = uiSessionPropertiesProvider;
    }

    public static LivenessRequirementEntityToStepViewDataMapper_Factory create(a_2<Session> sessionProvider, a_2<CaptureCameraProperties> cameraPropertiesProvider, a_2<UiSessionProperties> uiSessionPropertiesProvider) {
        return new LivenessRequirementEntityToStepViewDataMapper_Factory(sessionProvider, cameraPropertiesProvider, uiSessionPropertiesProvider);
    }

    public static LivenessRequirementEntityToStepViewDataMapper newInstance(Session session, CaptureCameraProperties captureCameraProperties, UiSessionProperties uiSessionProperties) {
        return new LivenessRequirementEntityToStepViewDataMapper(session, captureCameraProperties, uiSessionProperties);
    }

    @Override
    public LivenessRequirementEntityToStepViewDataMapper get() {
        // Each get() asks all three providers once and returns a new mapper. A throw from any
        // provider means no mapper is built.
        return newInstance(this.sessionProvider.get(), this.cameraPropertiesProvider.get(), this.uiSessionPropertiesProvider.get());
    }
}

package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import a8.a_2;

import com.renbelia.mobile.android.remote.model.Session;

/**
 * Builds a BiometricConsentRequirementEntityToStepViewDataMapper from a Session.
 */
public final class BiometricConsentRequirementEntityToStepViewDataMapper_Factory implements a_2 {
    private final a_2<Session> sessionProvider;

    public BiometricConsentRequirementEntityToStepViewDataMapper_Factory(a_2<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    /**
     * Lets a caller build the mapper from a Session it already holds, without this factory.
     */
    public static BiometricConsentRequirementEntityToStepViewDataMapper newInstance(Session session) {
        return new BiometricConsentRequirementEntityToStepViewDataMapper(session);
    }

    public static BiometricConsentRequirementEntityToStepViewDataMapper_Factory create(a_2<Session> sessionProvider) {
        return new BiometricConsentRequirementEntityToStepViewDataMapper_Factory(sessionProvider);
    }

    @Override
    public BiometricConsentRequirementEntityToStepViewDataMapper get() {
        // Each get() makes a new mapper bound to the Session the provider returns at that moment.
        return newInstance(this.sessionProvider.get());
    }
}

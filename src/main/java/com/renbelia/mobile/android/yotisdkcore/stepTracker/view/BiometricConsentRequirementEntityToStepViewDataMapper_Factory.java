/*
 * Builds a BiometricConsentRequirementEntityToStepViewDataMapper from a Session supplied by the
 * stored provider. get() resolves the session and passes it to newInstance, which constructs a
 * fresh mapper on every call.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.remote.model.Session;

public final class BiometricConsentRequirementEntityToStepViewDataMapper_Factory implements Factory {
    private final Provider<Session> sessionProvider;

    public BiometricConsentRequirementEntityToStepViewDataMapper_Factory(Provider<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static BiometricConsentRequirementEntityToStepViewDataMapper newInstance(Session session) {
        return new BiometricConsentRequirementEntityToStepViewDataMapper(session);
    }

    public static BiometricConsentRequirementEntityToStepViewDataMapper_Factory create(Provider<Session> sessionProvider) {
        return new BiometricConsentRequirementEntityToStepViewDataMapper_Factory(sessionProvider);
    }

    @Override
    public BiometricConsentRequirementEntityToStepViewDataMapper get() {
        // The session is looked up per call, so a mapper built later gets whatever Session the
        // provider returns at that time.
        return newInstance(this.sessionProvider.get());
    }
}

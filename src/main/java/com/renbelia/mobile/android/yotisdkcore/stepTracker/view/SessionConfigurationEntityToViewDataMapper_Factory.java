/*
 * Builds a SessionConfigurationEntityToViewDataMapper from three per-requirement mappers:
 * document, liveness and biometric consent. Each comes from its own provider, so one get() here
 * triggers get() on all three. The constructor, create(), newInstance and get() all use the order
 * document, liveness, biometric, while the fields list biometric first.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionConfigurationEntityToViewDataMapper_Factory implements Factory {
    /**
     * Field order differs from constructor order, and callers depend only on the constructor
     * parameter order.
     */
    private final Provider<BiometricConsentRequirementEntityToStepViewDataMapper> biometricConsentRequirementMapperProvider;
    private final Provider<DocumentRequirementEntityToStepViewDataMapper> documentRequirementMapperProvider;
    private final Provider<LivenessRequirementEntityToStepViewDataMapper> livenessRequirementMapperProvider;

    public SessionConfigurationEntityToViewDataMapper_Factory(Provider<DocumentRequirementEntityToStepViewDataMapper> documentRequirementMapperProvider, Provider<LivenessRequirementEntityToStepViewDataMapper> livenessRequirementMapperProvider, Provider<BiometricConsentRequirementEntityToStepViewDataMapper> biometricConsentRequirementMapperProvider) {
        this.documentRequirementMapperProvider = documentRequirementMapperProvider;
        this.livenessRequirementMapperProvider = livenessRequirementMapperProvider;
        this.biometricConsentRequirementMapperProvider = biometricConsentRequirementMapperProvider;
    }

    public static SessionConfigurationEntityToViewDataMapper_Factory create(Provider<DocumentRequirementEntityToStepViewDataMapper> documentRequirementMapperProvider, Provider<LivenessRequirementEntityToStepViewDataMapper> livenessRequirementMapperProvider, Provider<BiometricConsentRequirementEntityToStepViewDataMapper> biometricConsentRequirementMapperProvider) {
        return new SessionConfigurationEntityToViewDataMapper_Factory(documentRequirementMapperProvider, livenessRequirementMapperProvider, biometricConsentRequirementMapperProvider);
    }

    public static SessionConfigurationEntityToViewDataMapper newInstance(DocumentRequirementEntityToStepViewDataMapper documentRequirementEntityToStepViewDataMapper, LivenessRequirementEntityToStepViewDataMapper livenessRequirementEntityToStepViewDataMapper, BiometricConsentRequirementEntityToStepViewDataMapper biometricConsentRequirementEntityToStepViewDataMapper) {
        return new SessionConfigurationEntityToViewDataMapper(documentRequirementEntityToStepViewDataMapper, livenessRequirementEntityToStepViewDataMapper, biometricConsentRequirementEntityToStepViewDataMapper);
    }

    @Override
    public SessionConfigurationEntityToViewDataMapper get() {
        // Dependencies are resolved when get() is called, so a change in what the document,
        // liveness or biometric providers return shows up in the next mapper built, not in earlier
        // ones.
        return newInstance(this.documentRequirementMapperProvider.get(), this.livenessRequirementMapperProvider.get(), this.biometricConsentRequirementMapperProvider.get());
    }
}

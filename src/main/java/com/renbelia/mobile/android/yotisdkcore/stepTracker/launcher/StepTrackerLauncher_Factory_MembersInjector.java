/*
 * Fills two fields on an existing StepTrackerLauncher.Factory instead of constructing one: the
 * session status and the biometric consent clearing interactor. injectMembers resolves each
 * provider in turn and writes the value through a static helper that assigns the field directly,
 * so those fields cannot be private. Code using the Factory should run only after injectMembers,
 * since until then the fields are not set from these providers.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.ClearBiometricConsentInteractor;

public final class StepTrackerLauncher_Factory_MembersInjector implements MembersInjector<StepTrackerLauncher.Factory> {
    /**
     * Resolved only during injectMembers, so each injection takes the provider's value at that
     * time.
     */
    private final Provider<SessionStatus> sessionStatusProvider;
    private final Provider<ClearBiometricConsentInteractor> clearBiometricConsentInteractorProvider;

    public StepTrackerLauncher_Factory_MembersInjector(Provider<SessionStatus> sessionStatusProvider, Provider<ClearBiometricConsentInteractor> clearBiometricConsentInteractorProvider) {
        this.sessionStatusProvider = sessionStatusProvider;
        this.clearBiometricConsentInteractorProvider = clearBiometricConsentInteractorProvider;
    }

    public static MembersInjector<StepTrackerLauncher.Factory> create(Provider<SessionStatus> sessionStatusProvider, Provider<ClearBiometricConsentInteractor> clearBiometricConsentInteractorProvider) {
        return new StepTrackerLauncher_Factory_MembersInjector(sessionStatusProvider, clearBiometricConsentInteractorProvider);
    }

    /**
     * Session status is written before the interactor, so if the second provider throws, the
     * instance is left with a new session status but its old interactor.
     */
    public void injectMembers(StepTrackerLauncher.Factory instance) {
        injectSessionStatus(instance, this.sessionStatusProvider.get());
        injectClearBiometricConsentInteractor(instance, this.clearBiometricConsentInteractorProvider.get());
    }

    /**
     * Static so callers can set this one field without a provider; it overwrites any earlier value
     * with no null check.
     */
    public static void injectClearBiometricConsentInteractor(StepTrackerLauncher.Factory instance, ClearBiometricConsentInteractor clearBiometricConsentInteractor) {
        instance.clearBiometricConsentInteractor = clearBiometricConsentInteractor;
    }

    public static void injectSessionStatus(StepTrackerLauncher.Factory instance, SessionStatus sessionStatus) {
        instance.sessionStatus = sessionStatus;
    }
}

/*
 * Builds FinishSessionUseCase objects for Dagger from five dependency providers. The constructor
 * or create only stores the providers. get then pulls one value from each provider in a fixed
 * order: token, status, configuration, consent, network. It hands them to newInstance, which calls
 * the use case constructor. newInstance can also be called directly with ready values, skipping
 * the providers, and whether dependencies are shared between use cases depends on the providers
 * passed in.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionConfigurationRepository;
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository;
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionTokenRepository;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.ClearBiometricConsentInteractor;
import com.renbelia.mobile.android.remote.configuration.NetworkConfigurationRepository;

public final class FinishSessionUseCase_Factory implements Factory<FinishSessionUseCase> {
    /**
     * Providers are held instead of values, so no dependency is resolved until get runs; each
     * field feeds the constructor argument in the same position.
     */
    private final Provider<ISessionTokenRepository> tokenRepositoryProvider;
    private final Provider<ISessionStatusRepository> sessionStatusRepositoryProvider;
    private final Provider<ISessionConfigurationRepository> sessionConfigurationRepositoryProvider;
    private final Provider<ClearBiometricConsentInteractor> clearBiometricConsentInteractorProvider;
    private final Provider<NetworkConfigurationRepository> networkConfigurationRepositoryProvider;

    /**
     * Stores the providers without checking them, so a null provider only fails with a
     * NullPointerException when get calls it.
     */
    public FinishSessionUseCase_Factory(Provider<ISessionTokenRepository> tokenRepositoryProvider, Provider<ISessionStatusRepository> sessionStatusRepositoryProvider, Provider<ISessionConfigurationRepository> sessionConfigurationRepositoryProvider, Provider<ClearBiometricConsentInteractor> clearBiometricConsentInteractorProvider, Provider<NetworkConfigurationRepository> networkConfigurationRepositoryProvider) {
        this.tokenRepositoryProvider = tokenRepositoryProvider;
        this.sessionStatusRepositoryProvider = sessionStatusRepositoryProvider;
        this.sessionConfigurationRepositoryProvider = sessionConfigurationRepositoryProvider;
        this.clearBiometricConsentInteractorProvider = clearBiometricConsentInteractorProvider;
        this.networkConfigurationRepositoryProvider = networkConfigurationRepositoryProvider;
    }

    /**
     * Static counterpart of the constructor, returning a factory wired to the same five providers.
     */
    public static FinishSessionUseCase_Factory create(Provider<ISessionTokenRepository> tokenRepositoryProvider, Provider<ISessionStatusRepository> sessionStatusRepositoryProvider, Provider<ISessionConfigurationRepository> sessionConfigurationRepositoryProvider, Provider<ClearBiometricConsentInteractor> clearBiometricConsentInteractorProvider, Provider<NetworkConfigurationRepository> networkConfigurationRepositoryProvider) {
        return new FinishSessionUseCase_Factory(tokenRepositoryProvider, sessionStatusRepositoryProvider, sessionConfigurationRepositoryProvider, clearBiometricConsentInteractorProvider, networkConfigurationRepositoryProvider);
    }

    /**
     * Does the actual construction; its argument order follows the FinishSessionUseCase
     * constructor, so a change to that constructor's parameters needs matching changes here and in
     * get.
     */
    public static FinishSessionUseCase newInstance(ISessionTokenRepository tokenRepository, ISessionStatusRepository sessionStatusRepository, ISessionConfigurationRepository sessionConfigurationRepository, ClearBiometricConsentInteractor clearBiometricConsentInteractor, NetworkConfigurationRepository networkConfigurationRepository) {
        return new FinishSessionUseCase(tokenRepository, sessionStatusRepository, sessionConfigurationRepository, clearBiometricConsentInteractor, networkConfigurationRepository);
    }

    @Override
    public FinishSessionUseCase get() {
        // Each call resolves all five providers again and builds a new FinishSessionUseCase, so
        // the factory caches nothing; if, say, the third provider throws, the use case is never
        // constructed and the fourth and fifth are not read.
        return newInstance(this.tokenRepositoryProvider.get(), this.sessionStatusRepositoryProvider.get(), this.sessionConfigurationRepositoryProvider.get(), this.clearBiometricConsentInteractorProvider.get(), this.networkConfigurationRepositoryProvider.get());
    }
}

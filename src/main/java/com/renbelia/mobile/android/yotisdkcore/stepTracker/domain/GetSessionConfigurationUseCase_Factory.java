/*
 * Builds GetSessionConfigurationUseCase objects for Dagger from three providers: session
 * configuration repository, network configuration repository and
 * SessionConfigurationFilterProcessor. Providers are stored at construction and resolved only
 * inside get. get passes their values, in that order, to newInstance and on to the use case
 * constructor.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionConfigurationRepository;
import com.renbelia.mobile.android.remote.configuration.NetworkConfigurationRepository;

public final class GetSessionConfigurationUseCase_Factory implements Factory<GetSessionConfigurationUseCase> {
    private final Provider<ISessionConfigurationRepository> sessionConfigurationRepositoryProvider;
    private final Provider<NetworkConfigurationRepository> networkConfigurationRepositoryProvider;
    /**
     * Supplies the filter processor the use case receives as its third constructor argument.
     */
    private final Provider<SessionConfigurationFilterProcessor> filterProcessorProvider;

    /**
     * Keeps the providers unresolved; nothing is checked here, so a null provider surfaces only
     * when get calls it.
     */
    public GetSessionConfigurationUseCase_Factory(Provider<ISessionConfigurationRepository> sessionConfigurationRepositoryProvider, Provider<NetworkConfigurationRepository> networkConfigurationRepositoryProvider, Provider<SessionConfigurationFilterProcessor> filterProcessorProvider) {
        this.sessionConfigurationRepositoryProvider = sessionConfigurationRepositoryProvider;
        this.networkConfigurationRepositoryProvider = networkConfigurationRepositoryProvider;
        this.filterProcessorProvider = filterProcessorProvider;
    }

    public static GetSessionConfigurationUseCase_Factory create(Provider<ISessionConfigurationRepository> sessionConfigurationRepositoryProvider, Provider<NetworkConfigurationRepository> networkConfigurationRepositoryProvider, Provider<SessionConfigurationFilterProcessor> filterProcessorProvider) {
        return new GetSessionConfigurationUseCase_Factory(sessionConfigurationRepositoryProvider, networkConfigurationRepositoryProvider, filterProcessorProvider);
    }

    /**
     * Lets callers build the use case from ready values without any provider; argument order must
     * match the use case constructor.
     */
    public static GetSessionConfigurationUseCase newInstance(ISessionConfigurationRepository sessionConfigurationRepository, NetworkConfigurationRepository networkConfigurationRepository, SessionConfigurationFilterProcessor filterProcessor) {
        return new GetSessionConfigurationUseCase(sessionConfigurationRepository, networkConfigurationRepository, filterProcessor);
    }

    @Override
    public GetSessionConfigurationUseCase get() {
        // Every call reads each of the three providers once and returns a new use case, so two
        // calls give two distinct objects even if the providers return the same dependencies.
        return newInstance(this.sessionConfigurationRepositoryProvider.get(), this.networkConfigurationRepositoryProvider.get(), this.filterProcessorProvider.get());
    }
}

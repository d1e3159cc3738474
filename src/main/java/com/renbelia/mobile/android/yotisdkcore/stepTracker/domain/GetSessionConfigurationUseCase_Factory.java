package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain;

import a8.a_2;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionConfigurationRepository;
import com.renbelia.mobile.android.remote.configuration.NetworkConfigurationRepository;

/**
 * Holds three sources and builds a new GetSessionConfigurationUseCase on every get(), caching
 * nothing in this class.
 */
public final class GetSessionConfigurationUseCase_Factory implements a_2<GetSessionConfigurationUseCase> {
    private final a_2<ISessionConfigurationRepository> sessionConfigurationRepositoryProvider;
    private final a_2<NetworkConfigurationRepository> networkConfigurationRepositoryProvider;
    private final a_2<SessionConfigurationFilterProcessor> filterProcessorProvider;

    public GetSessionConfigurationUseCase_Factory(a_2<ISessionConfigurationRepository> sessionConfigurationRepositoryProvider, a_2<NetworkConfigurationRepository> networkConfigurationRepositoryProvider, a_2<SessionConfigurationFilterProcessor> filterProcessorProvider) {
        this.sessionConfigurationRepositoryProvider = sessionConfigurationRepositoryProvider;
        this.networkConfigurationRepositoryProvider = networkConfigurationRepositoryProvider;
        this.filterProcessorProvider = filterProcessorProvider;
    }

    public static GetSessionConfigurationUseCase_Factory create(a_2<ISessionConfigurationRepository> sessionConfigurationRepositoryProvider, a_2<NetworkConfigurationRepository> networkConfigurationRepositoryProvider, a_2<SessionConfigurationFilterProcessor> filterProcessorProvider) {
        return new GetSessionConfigurationUseCase_Factory(sessionConfigurationRepositoryProvider, networkConfigurationRepositoryProvider, filterProcessorProvider);
    }

    public static GetSessionConfigurationUseCase newInstance(ISessionConfigurationRepository sessionConfigurationRepository, NetworkConfigurationRepository networkConfigurationRepository, SessionConfigurationFilterProcessor filterProcessor) {
        return new GetSessionConfigurationUseCase(sessionConfigurationRepository, networkConfigurationRepository, filterProcessor);
    }

    @Override
    public GetSessionConfigurationUseCase get() {
        // The filter processor is fetched from its own source on each call. Whether separate use
        // cases share one processor is decided by that source, not here.
        return newInstance(this.sessionConfigurationRepositoryProvider.get(), this.networkConfigurationRepositoryProvider.get(), this.filterProcessorProvider.get());
    }
}

/*
 * Builds SessionStatus for Dagger: get takes an ISessionStatusRepository from the provider and
 * hands it to the constructor, and newInstance runs the same construction without a provider.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository;

public final class SessionStatus_Factory implements dagger.internal.Factory<SessionStatus> {
    private final dagger.internal.Provider<ISessionStatusRepository> repositoryProvider;

    public SessionStatus_Factory(dagger.internal.Provider<ISessionStatusRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SessionStatus get() {
        // Each call builds a new SessionStatus around whatever repository the provider returns.
        return newInstance(repositoryProvider.get());
    }

    public static SessionStatus_Factory create(dagger.internal.Provider<ISessionStatusRepository> repositoryProvider) {
        return new SessionStatus_Factory(repositoryProvider);
    }

    public static SessionStatus newInstance(ISessionStatusRepository repository) {
        return new SessionStatus(repository);
    }
}

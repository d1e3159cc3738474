package com.renbelia.mobile.android.yotisdkcore.core.domain.model;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository;

public final class SessionStatus_Factory implements a8.a_2<SessionStatus> {
    private final a8.a_2<ISessionStatusRepository> repositoryProvider;

    public SessionStatus_Factory(a8.a_2<ISessionStatusRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SessionStatus get() {
        return newInstance(repositoryProvider.get());
    }

    public static SessionStatus_Factory create(a8.a_2<ISessionStatusRepository> repositoryProvider) {
        return new SessionStatus_Factory(repositoryProvider);
    }

    public static SessionStatus newInstance(ISessionStatusRepository repository) {
        return new SessionStatus(repository);
    }
}

/*
 * Supplies ISessionStatusRepository to Dagger: each get takes a SessionStatusRepository from the
 * provider and passes it through the module, which returns the same object typed as the interface.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository;
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository;

public final class SessionStatusModule_SessionStatusRepositoryFactory implements dagger.internal.Factory<ISessionStatusRepository> {
    private final SessionStatusModule module;
    private final dagger.internal.Provider<SessionStatusRepository> repositoryProvider;

    public SessionStatusModule_SessionStatusRepositoryFactory(SessionStatusModule module, dagger.internal.Provider<SessionStatusRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ISessionStatusRepository get() {
        // This factory keeps no instance, so a new repository is built per call only if
        // repositoryProvider builds one.
        return sessionStatusRepository(module, repositoryProvider.get());
    }

    public static SessionStatusModule_SessionStatusRepositoryFactory create(SessionStatusModule module, dagger.internal.Provider<SessionStatusRepository> repositoryProvider) {
        return new SessionStatusModule_SessionStatusRepositoryFactory(module, repositoryProvider);
    }

    public static ISessionStatusRepository sessionStatusRepository(SessionStatusModule instance, SessionStatusRepository repository) {
        // A null from the module method throws here rather than reaching the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.sessionStatusRepository(repository));
    }
}

/*
 * Builds FinishSessionHelper.Factory objects for dependency injection from two providers, one for
 * the finish-session use case and one for the session status repository. Each get call asks both
 * providers for a value, in that order, and passes the results to newInstance. create and the
 * constructor only store the providers, so no dependency is resolved until get runs.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.FinishSessionUseCase;

public final class FinishSessionHelper_Factory_Factory implements Factory<FinishSessionHelper.Factory> {

    private final Provider<FinishSessionUseCase> finishSessionUseCaseProvider;

    private final Provider<ISessionStatusRepository> sessionStatusRepositoryProvider;

    @Override
    public FinishSessionHelper.Factory get() {
        return newInstance(finishSessionUseCaseProvider.get(), sessionStatusRepositoryProvider.get());
    }

    public FinishSessionHelper_Factory_Factory(Provider<FinishSessionUseCase> finishSessionUseCaseProvider, Provider<ISessionStatusRepository> sessionStatusRepositoryProvider) {
        this.finishSessionUseCaseProvider = finishSessionUseCaseProvider;
        this.sessionStatusRepositoryProvider = sessionStatusRepositoryProvider;
    }

    public static FinishSessionHelper_Factory_Factory create(Provider<FinishSessionUseCase> finishSessionUseCaseProvider, Provider<ISessionStatusRepository> sessionStatusRepositoryProvider) {
        return new FinishSessionHelper_Factory_Factory(finishSessionUseCaseProvider, sessionStatusRepositoryProvider);
    }

    /**
     * Takes already resolved dependencies and skips the providers; get routes through here, so
     * both paths build the object the same way.
     */
    public static FinishSessionHelper.Factory newInstance(FinishSessionUseCase finishSessionUseCase, ISessionStatusRepository sessionStatusRepository) {
        return new FinishSessionHelper.Factory(finishSessionUseCase, sessionStatusRepository);
    }
}

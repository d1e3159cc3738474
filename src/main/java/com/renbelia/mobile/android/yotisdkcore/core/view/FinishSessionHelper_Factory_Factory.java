package com.renbelia.mobile.android.yotisdkcore.core.view;

import a8.a_2;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.FinishSessionUseCase;

public final class FinishSessionHelper_Factory_Factory implements a_2<FinishSessionHelper.Factory> {

    private final a_2<FinishSessionUseCase> finishSessionUseCaseProvider;

    private final a_2<ISessionStatusRepository> sessionStatusRepositoryProvider;

    @Override
    public FinishSessionHelper.Factory get() {
        // Both providers are queried on every get, in this order, so each call builds a new
        // Factory from whatever the providers return at that moment.
        return newInstance(finishSessionUseCaseProvider.get(), sessionStatusRepositoryProvider.get());
    }

    public FinishSessionHelper_Factory_Factory(a_2<FinishSessionUseCase> finishSessionUseCaseProvider, a_2<ISessionStatusRepository> sessionStatusRepositoryProvider) {
        this.finishSessionUseCaseProvider = finishSessionUseCaseProvider;
        this.sessionStatusRepositoryProvider = sessionStatusRepositoryProvider;
    }

    /**
     * Unlike the stateless factories, this one holds providers, so create returns a new instance
     * each time rather than a shared one.
     */
    public static FinishSessionHelper_Factory_Factory create(a_2<FinishSessionUseCase> finishSessionUseCaseProvider, a_2<ISessionStatusRepository> sessionStatusRepositoryProvider) {
        return new FinishSessionHelper_Factory_Factory(finishSessionUseCaseProvider, sessionStatusRepositoryProvider);
    }

    public static FinishSessionHelper.Factory newInstance(FinishSessionUseCase finishSessionUseCase, ISessionStatusRepository sessionStatusRepository) {
        return new FinishSessionHelper.Factory(finishSessionUseCase, sessionStatusRepository);
    }
}

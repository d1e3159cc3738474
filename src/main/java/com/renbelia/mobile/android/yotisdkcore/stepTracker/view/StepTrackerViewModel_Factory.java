package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import a8.a_2;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncherFactory;
import com.renbelia.mobile.android.yotisdkcore.core.view.FinishSessionHelper;
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.GetSessionConfigurationUseCase;

/**
 * Supplies the eight collaborators of StepTrackerViewModel and builds a new view model on each
 * get().
 */
public final class StepTrackerViewModel_Factory implements a_2 {
    private final a_2<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider;
    /**
     * Holds an ExceptionToFailureMapper despite the errorToFailure name; it is passed as the
     * seventh constructor argument.
     */
    private final a_2<ExceptionToFailureMapper> errorToFailureMapperProvider;
    private final a_2<FeatureLauncherFactory> featureLauncherFactoryProvider;
    private final a_2<FinishSessionHelper.Factory> finishSessionHelperFactoryProvider;
    private final a_2<GetSessionConfigurationUseCase> getSessionConfigurationUseCaseProvider;
    private final a_2<SessionConfigurationEntityToViewDataMapper> sessionConfigurationEntityToViewDataMapperProvider;
    private final a_2<SessionStatus> sessionStatusProvider;
    private final a_2<YdsFailureToFailureViewDataMapper> ydsFailureToFailureViewDataMapperProvider;

    /**
     * Parameter order is the one shared by create, newInstance and StepTrackerViewModel's
     * constructor, not the alphabetical field order. Reordering in one place only breaks the
     * others.
     */
    public StepTrackerViewModel_Factory(a_2<GetSessionConfigurationUseCase> getSessionConfigurationUseCaseProvider, a_2<FinishSessionHelper.Factory> finishSessionHelperFactoryProvider, a_2<SessionStatus> sessionStatusProvider, a_2<SessionConfigurationEntityToViewDataMapper> sessionConfigurationEntityToViewDataMapperProvider, a_2<FeatureLauncherFactory> featureLauncherFactoryProvider, a_2<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider, a_2<ExceptionToFailureMapper> errorToFailureMapperProvider, a_2<YdsFailureToFailureViewDataMapper> ydsFailureToFailureViewDataMapperProvider) {
        this.getSessionConfigurationUseCaseProvider = getSessionConfigurationUseCaseProvider;
        this.finishSessionHelperFactoryProvider = finishSessionHelperFactoryProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.sessionConfigurationEntityToViewDataMapperProvider = sessionConfigurationEntityToViewDataMapperProvider;
        this.featureLauncherFactoryProvider = featureLauncherFactoryProvider;
        this.errorToSessionStatusTypeMapperProvider = errorToSessionStatusTypeMapperProvider;
        this.errorToFailureMapperProvider = errorToFailureMapperProvider;
        this.ydsFailureToFailureViewDataMapperProvider = ydsFailureToFailureViewDataMapperProvider;
    }

    public static StepTrackerViewModel_Factory create(a_2<GetSessionConfigurationUseCase> getSessionConfigurationUseCaseProvider, a_2<FinishSessionHelper.Factory> finishSessionHelperFactoryProvider, a_2<SessionStatus> sessionStatusProvider, a_2<SessionConfigurationEntityToViewDataMapper> sessionConfigurationEntityToViewDataMapperProvider, a_2<FeatureLauncherFactory> featureLauncherFactoryProvider, a_2<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider, a_2<ExceptionToFailureMapper> errorToFailureMapperProvider, a_2<YdsFailureToFailureViewDataMapper> ydsFailureToFailureViewDataMapperProvider) {
        return new StepTrackerViewModel_Factory(getSessionConfigurationUseCaseProvider, finishSessionHelperFactoryProvider, sessionStatusProvider, sessionConfigurationEntityToViewDataMapperProvider, featureLauncherFactoryProvider, errorToSessionStatusTypeMapperProvider, errorToFailureMapperProvider, ydsFailureToFailureViewDataMapperProvider);
    }

    /**
     * All eight are handed to StepTrackerViewModel unchanged, in the same order. SessionStatus is
     * taken as a value, not a provider, so the view model sees the status current when it is
     * built.
     */
    public static StepTrackerViewModel newInstance(GetSessionConfigurationUseCase getSessionConfigurationUseCase, FinishSessionHelper.Factory factory, SessionStatus sessionStatus, SessionConfigurationEntityToViewDataMapper sessionConfigurationEntityToViewDataMapper, FeatureLauncherFactory featureLauncherFactory, ErrorToSessionStatusTypeMapper errorToSessionStatusTypeMapper, ExceptionToFailureMapper exceptionToFailureMapper, YdsFailureToFailureViewDataMapper ydsFailureToFailureViewDataMapper) {
        return new StepTrackerViewModel(getSessionConfigurationUseCase, factory, sessionStatus, sessionConfigurationEntityToViewDataMapper, featureLauncherFactory, errorToSessionStatusTypeMapper, exceptionToFailureMapper, ydsFailureToFailureViewDataMapper);
    }

    @Override
    public StepTrackerViewModel get() {
        // Every get() constructs a new StepTrackerViewModel. Providers are asked left to right; if
        // one throws, the view model is not created and the remaining providers are not asked.
        return newInstance(this.getSessionConfigurationUseCaseProvider.get(), this.finishSessionHelperFactoryProvider.get(), this.sessionStatusProvider.get(), this.sessionConfigurationEntityToViewDataMapperProvider.get(), this.featureLauncherFactoryProvider.get(), this.errorToSessionStatusTypeMapperProvider.get(), this.errorToFailureMapperProvider.get(), this.ydsFailureToFailureViewDataMapperProvider.get());
    }
}

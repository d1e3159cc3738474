/*
 * Builds a StepTrackerViewModel from eight collaborators: the use case that fetches the session
 * configuration, a factory for FinishSessionHelper, the current SessionStatus, the mapper that
 * turns the configuration into view data, a feature launcher factory and three error mappers. The
 * constructor and create() only keep providers. get() resolves all eight at once and hands them to
 * newInstance, which builds a new view model each time. The field order differs from the parameter
 * order, and callers rely only on the parameter order, which the constructor, create() and
 * newInstance share.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncherFactory;
import com.renbelia.mobile.android.yotisdkcore.core.view.FinishSessionHelper;
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.GetSessionConfigurationUseCase;

public final class StepTrackerViewModel_Factory implements Factory {
    private final Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider;
    /**
     * Named for errors, this field holds an ExceptionToFailureMapper provider, and its value fills
     * the seventh constructor slot.
     */
    private final Provider<ExceptionToFailureMapper> errorToFailureMapperProvider;
    private final Provider<FeatureLauncherFactory> featureLauncherFactoryProvider;
    /**
     * Supplies a FinishSessionHelper.Factory rather than a helper, so the view model receives the
     * factory and not a FinishSessionHelper that is already built.
     */
    private final Provider<FinishSessionHelper.Factory> finishSessionHelperFactoryProvider;
    private final Provider<GetSessionConfigurationUseCase> getSessionConfigurationUseCaseProvider;
    private final Provider<SessionConfigurationEntityToViewDataMapper> sessionConfigurationEntityToViewDataMapperProvider;
    /**
     * SessionStatus is fetched on each get(), so every view model built gets whatever status
     * object the provider returns at that moment.
     */
    private final Provider<SessionStatus> sessionStatusProvider;
    private final Provider<YdsFailureToFailureViewDataMapper> ydsFailureToFailureViewDataMapperProvider;

    /**
     * Nothing is resolved or checked here, so a null provider goes unnoticed until get() calls it.
     */
    public StepTrackerViewModel_Factory(Provider<GetSessionConfigurationUseCase> getSessionConfigurationUseCaseProvider, Provider<FinishSessionHelper.Factory> finishSessionHelperFactoryProvider, Provider<SessionStatus> sessionStatusProvider, Provider<SessionConfigurationEntityToViewDataMapper> sessionConfigurationEntityToViewDataMapperProvider, Provider<FeatureLauncherFactory> featureLauncherFactoryProvider, Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider, Provider<ExceptionToFailureMapper> errorToFailureMapperProvider, Provider<YdsFailureToFailureViewDataMapper> ydsFailureToFailureViewDataMapperProvider) {
        this.getSessionConfigurationUseCaseProvider = getSessionConfigurationUseCaseProvider;
        this.finishSessionHelperFactoryProvider = finishSessionHelperFactoryProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.sessionConfigurationEntityToViewDataMapperProvider = sessionConfigurationEntityToViewDataMapperProvider;
        this.featureLauncherFactoryProvider = featureLauncherFactoryProvider;
        this.errorToSessionStatusTypeMapperProvider = errorToSessionStatusTypeMapperProvider;
        this.errorToFailureMapperProvider = errorToFailureMapperProvider;
        this.ydsFailureToFailureViewDataMapperProvider = ydsFailureToFailureViewDataMapperProvider;
    }

    public static StepTrackerViewModel_Factory create(Provider<GetSessionConfigurationUseCase> getSessionConfigurationUseCaseProvider, Provider<FinishSessionHelper.Factory> finishSessionHelperFactoryProvider, Provider<SessionStatus> sessionStatusProvider, Provider<SessionConfigurationEntityToViewDataMapper> sessionConfigurationEntityToViewDataMapperProvider, Provider<FeatureLauncherFactory> featureLauncherFactoryProvider, Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider, Provider<ExceptionToFailureMapper> errorToFailureMapperProvider, Provider<YdsFailureToFailureViewDataMapper> ydsFailureToFailureViewDataMapperProvider) {
        return new StepTrackerViewModel_Factory(getSessionConfigurationUseCaseProvider, finishSessionHelperFactoryProvider, sessionStatusProvider, sessionConfigurationEntityToViewDataMapperProvider, featureLauncherFactoryProvider, errorToSessionStatusTypeMapperProvider, errorToFailureMapperProvider, ydsFailureToFailureViewDataMapperProvider);
    }

    /**
     * Passes every argument straight to the constructor with no checks of its own.
     * ExceptionToFailureMapper and YdsFailureToFailureViewDataMapper fill the last two slots,
     * after ErrorToSessionStatusTypeMapper.
     */
    public static StepTrackerViewModel newInstance(GetSessionConfigurationUseCase getSessionConfigurationUseCase, FinishSessionHelper.Factory factory, SessionStatus sessionStatus, SessionConfigurationEntityToViewDataMapper sessionConfigurationEntityToViewDataMapper, FeatureLauncherFactory featureLauncherFactory, ErrorToSessionStatusTypeMapper errorToSessionStatusTypeMapper, ExceptionToFailureMapper exceptionToFailureMapper, YdsFailureToFailureViewDataMapper ydsFailureToFailureViewDataMapper) {
        return new StepTrackerViewModel(getSessionConfigurationUseCase, factory, sessionStatus, sessionConfigurationEntityToViewDataMapper, featureLauncherFactory, errorToSessionStatusTypeMapper, exceptionToFailureMapper, ydsFailureToFailureViewDataMapper);
    }

    @Override
    public StepTrackerViewModel get() {
        // Providers are called left to right in constructor order. If any of them throws, the
        // later ones are not queried and no view model is returned, so the view model never
        // receives a partly resolved set.
        return newInstance(this.getSessionConfigurationUseCaseProvider.get(), this.finishSessionHelperFactoryProvider.get(), this.sessionStatusProvider.get(), this.sessionConfigurationEntityToViewDataMapperProvider.get(), this.featureLauncherFactoryProvider.get(), this.errorToSessionStatusTypeMapperProvider.get(), this.errorToFailureMapperProvider.get(), this.ydsFailureToFailureViewDataMapperProvider.get());
    }
}

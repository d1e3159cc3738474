/*
 * Builds DocumentUploadViewModel instances from eleven Providers covering upload, image reduction,
 * cleanup, view-data mapping, session state and error handling. get() resolves all eleven and
 * passes them in a fixed order to newInstance, which calls the view model constructor. The
 * constructor and create only store the Providers, so no dependency is built until get() is
 * called. Each get() produces a new view model.
 */
package com.renbelia.mobile.android.documentcapture.view.upload;

import javax.inject.Provider;

import com.renbelia.mobile.android.documentcapture.domain.IDocumentCleanupInteractor;
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.domain.ReduceDocumentImageSizeInteractor;
import com.renbelia.mobile.android.documentcapture.domain.UploadDocumentUseCase;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;
import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotidocs.common.SuspendMapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.core.view.FinishSessionHelper;
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure;

public final class DocumentUploadViewModel_Factory implements Provider<DocumentUploadViewModel> {
    /**
     * Field order mirrors the constructor parameter order and the newInstance argument order,
     * which get() relies on when it passes resolved values positionally.
     */
    public final Provider<UploadDocumentUseCase> uploadDocumentUseCaseProvider;
    public final Provider<ReduceDocumentImageSizeInteractor<IDocumentEntity>> reduceImageSizeInteractorProvider;
    public final Provider<IDocumentCleanupInteractor> cleanupInteractorProvider;
    /**
     * Its SuspendMapper type sets it apart from the plain Mapper in failureMapperProvider; it
     * converts IDocumentViewData to IDocumentEntity.
     */
    public final Provider<SuspendMapper<IDocumentViewData, IDocumentEntity>> suspendMapperProvider;
    public final Provider<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider;
    public final Provider<SessionStatus> sessionStatusProvider;
    /**
     * Supplies a FinishSessionHelper.Factory, not a FinishSessionHelper, and that factory is
     * exactly what the view model constructor receives.
     */
    public final Provider<FinishSessionHelper.Factory> finishSessionHelperFactoryProvider;
    public final Provider<DocumentCaptureConfiguration> configurationProvider;
    /**
     * This field is named errorMapperProvider but is typed ErrorToSessionStatusTypeMapper, while
     * the same name in DocumentUploadErrorViewModel_Factory holds a Mapper<Throwable, YdsFailure>.
     * Here that mapper type lives in failureMapperProvider, so check the type, not the name, when
     * moving wiring between the two factories.
     */
    public final Provider<ErrorToSessionStatusTypeMapper> errorMapperProvider;
    public final Provider<Mapper<Throwable, YdsFailure>> failureMapperProvider;
    public final Provider<YdsFailureToFailureViewDataMapper> failureViewDataMapperProvider;

    @Override
    public DocumentUploadViewModel get() {
        // Resolves the Providers from left to right in field order. If any get() throws, the later
        // Providers are not called and no view model is made.
        return newInstance(this.uploadDocumentUseCaseProvider.get(),
                this.reduceImageSizeInteractorProvider.get(),
                this.cleanupInteractorProvider.get(), this.suspendMapperProvider.get(),
                this.repositoryProvider.get(), this.sessionStatusProvider.get(),
                this.finishSessionHelperFactoryProvider.get(), this.configurationProvider.get(),
                this.errorMapperProvider.get(), this.failureMapperProvider.get(),
                this.failureViewDataMapperProvider.get());
    }

    /**
     * Stores the Providers without calling them. appbarbinding through appbarbinding11 map to the
     * fields in order; for example, appbarbinding9 becomes errorMapperProvider and appbarbinding10
     * becomes failureMapperProvider.
     */
    public DocumentUploadViewModel_Factory(
            Provider<UploadDocumentUseCase> appbarbinding,
            Provider<ReduceDocumentImageSizeInteractor<IDocumentEntity>> appbarbinding2,
            Provider<IDocumentCleanupInteractor> appbarbinding3,
            Provider<SuspendMapper<IDocumentViewData, IDocumentEntity>> appbarbinding4,
            Provider<IDocumentResourceRepository<IDocumentResourceEntity>> appbarbinding5,
            Provider<SessionStatus> appbarbinding6,
            Provider<FinishSessionHelper.Factory> appbarbinding7,
            Provider<DocumentCaptureConfiguration> appbarbinding8,
            Provider<ErrorToSessionStatusTypeMapper> appbarbinding9,
            Provider<Mapper<Throwable, YdsFailure>> appbarbinding10,
            Provider<YdsFailureToFailureViewDataMapper> appbarbinding11) {
        this.uploadDocumentUseCaseProvider = appbarbinding;
        this.reduceImageSizeInteractorProvider = appbarbinding2;
        this.cleanupInteractorProvider = appbarbinding3;
        this.suspendMapperProvider = appbarbinding4;
        this.repositoryProvider = appbarbinding5;
        this.sessionStatusProvider = appbarbinding6;
        this.finishSessionHelperFactoryProvider = appbarbinding7;
        this.configurationProvider = appbarbinding8;
        this.errorMapperProvider = appbarbinding9;
        this.failureMapperProvider = appbarbinding10;
        this.failureViewDataMapperProvider = appbarbinding11;
    }

    /**
     * Static alternative to the constructor, with the same parameter order; each call returns a
     * new factory holding the given Providers.
     */
    public static DocumentUploadViewModel_Factory create(
            Provider<UploadDocumentUseCase> appbarbinding,
            Provider<ReduceDocumentImageSizeInteractor<IDocumentEntity>> appbarbinding2,
            Provider<IDocumentCleanupInteractor> appbarbinding3,
            Provider<SuspendMapper<IDocumentViewData, IDocumentEntity>> appbarbinding4,
            Provider<IDocumentResourceRepository<IDocumentResourceEntity>> appbarbinding5,
            Provider<SessionStatus> appbarbinding6,
            Provider<FinishSessionHelper.Factory> appbarbinding7,
            Provider<DocumentCaptureConfiguration> appbarbinding8,
            Provider<ErrorToSessionStatusTypeMapper> appbarbinding9,
            Provider<Mapper<Throwable, YdsFailure>> appbarbinding10,
            Provider<YdsFailureToFailureViewDataMapper> appbarbinding11) {
        return new DocumentUploadViewModel_Factory(appbarbinding, appbarbinding2, appbarbinding3,
                appbarbinding4, appbarbinding5, appbarbinding6, appbarbinding7, appbarbinding8,
                appbarbinding9, appbarbinding10, appbarbinding11);
    }

    /**
     * Passes the eleven arguments unchanged and in order to the view model constructor. Adding,
     * removing or reordering a constructor parameter needs matching changes here, in get(), in the
     * constructor and in create.
     */
    public static DocumentUploadViewModel newInstance(UploadDocumentUseCase uploadDocumentUseCase,
            ReduceDocumentImageSizeInteractor<IDocumentEntity> reduceDocumentImageSizeInteractor,
            IDocumentCleanupInteractor iDocumentCleanupInteractor,
            SuspendMapper<IDocumentViewData, IDocumentEntity> suspendMapper,
            IDocumentResourceRepository<IDocumentResourceEntity> iDocumentResourceRepository,
            SessionStatus sessionStatus, FinishSessionHelper.Factory factory,
            DocumentCaptureConfiguration documentCaptureConfiguration,
            ErrorToSessionStatusTypeMapper errorToSessionStatusTypeMapper,
            Mapper<Throwable, YdsFailure> mapper, YdsFailureToFailureViewDataMapper ydsFailureToFailureViewDataMapper) {
        return new DocumentUploadViewModel(uploadDocumentUseCase, reduceDocumentImageSizeInteractor, iDocumentCleanupInteractor, suspendMapper, iDocumentResourceRepository, sessionStatus, factory, documentCaptureConfiguration, errorToSessionStatusTypeMapper, mapper, ydsFailureToFailureViewDataMapper);
    }
}

package com.renbelia.mobile.android.documentcapture.view.upload;

import provider.AppBarBinding;

import com.renbelia.mobile.android.documentcapture.domain.DocumentFeatureErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentInformationAnalyticsTrackerHelper;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper;
import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure;

/**
 * Builds DocumentUploadErrorViewModel from eight bindings. Here errorMapperProvider holds the
 * Throwable-to-YdsFailure mapper. In DocumentUploadViewModel_Factory the same name holds
 * ErrorToSessionStatusTypeMapper, so check the type before reusing a binding between the two.
 */
public final class DocumentUploadErrorViewModel_Factory implements AppBarBinding<DocumentUploadErrorViewModel> {
    public final AppBarBinding<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider;
    public final AppBarBinding<SessionStatus> sessionStatusProvider;
    public final AppBarBinding<Mapper<Throwable, YdsFailure>> errorMapperProvider;
    public final AppBarBinding<DocumentFeatureErrorToSessionStatusTypeMapper> featureErrorMapperProvider;
    public final AppBarBinding<YdsFailureToFailureViewDataMapper> failureViewDataMapperProvider;
    public final AppBarBinding<DocumentTypeViewDataToEntityMapper> documentTypeMapperProvider;
    public final AppBarBinding<DocumentInformationAnalyticsTrackerHelper> analyticsTrackerHelperProvider;
    public final AppBarBinding<DocumentCaptureConfiguration> configurationProvider;

    @Override
    public DocumentUploadErrorViewModel get() {
        // Reads all eight bindings on every call and always returns a new view model; nothing is
        // cached. Any sharing of dependencies between view models depends only on what each
        // binding returns.
        return newInstance(this.repositoryProvider.get(), this.sessionStatusProvider.get(), this.errorMapperProvider.get(), this.featureErrorMapperProvider.get(), this.failureViewDataMapperProvider.get(), this.documentTypeMapperProvider.get(), this.analyticsTrackerHelperProvider.get(), this.configurationProvider.get());
    }

    /**
     * Stores the bindings as given, with no null checks. A null binding fails only later, when
     * get() calls it.
     */
    public DocumentUploadErrorViewModel_Factory(
            AppBarBinding<IDocumentResourceRepository<IDocumentResourceEntity>> appbarbinding,
            AppBarBinding<SessionStatus> appbarbinding2,
            AppBarBinding<Mapper<Throwable, YdsFailure>> appbarbinding3,
            AppBarBinding<DocumentFeatureErrorToSessionStatusTypeMapper> appbarbinding4,
            AppBarBinding<YdsFailureToFailureViewDataMapper> appbarbinding5,
            AppBarBinding<DocumentTypeViewDataToEntityMapper> appbarbinding6,
            AppBarBinding<DocumentInformationAnalyticsTrackerHelper> appbarbinding7,
            AppBarBinding<DocumentCaptureConfiguration> appbarbinding8) {
        this.repositoryProvider = appbarbinding;
        this.sessionStatusProvider = appbarbinding2;
        this.errorMapperProvider = appbarbinding3;
        this.featureErrorMapperProvider = appbarbinding4;
        this.failureViewDataMapperProvider = appbarbinding5;
        this.documentTypeMapperProvider = appbarbinding6;
        this.analyticsTrackerHelperProvider = appbarbinding7;
        this.configurationProvider = appbarbinding8;
    }

    /**
     * Takes the same parameter order as the constructor. Every parameter has a distinct type, so a
     * mismatch between the two is a compile error rather than a swapped dependency.
     */
    public static DocumentUploadErrorViewModel_Factory create(
            AppBarBinding<IDocumentResourceRepository<IDocumentResourceEntity>> appbarbinding,
            AppBarBinding<SessionStatus> appbarbinding2,
            AppBarBinding<Mapper<Throwable, YdsFailure>> appbarbinding3,
            AppBarBinding<DocumentFeatureErrorToSessionStatusTypeMapper> appbarbinding4,
            AppBarBinding<YdsFailureToFailureViewDataMapper> appbarbinding5,
            AppBarBinding<DocumentTypeViewDataToEntityMapper> appbarbinding6,
            AppBarBinding<DocumentInformationAnalyticsTrackerHelper> appbarbinding7,
            AppBarBinding<DocumentCaptureConfiguration> appbarbinding8) {
        return new DocumentUploadErrorViewModel_Factory(appbarbinding, appbarbinding2, appbarbinding3, appbarbinding4, appbarbinding5, appbarbinding6, appbarbinding7, appbarbinding8);
    }

    /**
     * Builds the view model from ready values without going through any binding, and always
     * creates a fresh instance.
     */
    public static DocumentUploadErrorViewModel newInstance(
            IDocumentResourceRepository<IDocumentResourceEntity> iDocumentResourceRepository,
            SessionStatus sessionStatus, Mapper<Throwable, YdsFailure> mapper,
            DocumentFeatureErrorToSessionStatusTypeMapper documentFeatureErrorToSessionStatusTypeMapper,
            YdsFailureToFailureViewDataMapper ydsFailureToFailureViewDataMapper,
            DocumentTypeViewDataToEntityMapper documentTypeViewDataToEntityMapper,
            DocumentInformationAnalyticsTrackerHelper documentInformationAnalyticsTrackerHelper,
            DocumentCaptureConfiguration documentCaptureConfiguration) {
        return new DocumentUploadErrorViewModel(iDocumentResourceRepository, sessionStatus, mapper, documentFeatureErrorToSessionStatusTypeMapper, ydsFailureToFailureViewDataMapper, documentTypeViewDataToEntityMapper, documentInformationAnalyticsTrackerHelper, documentCaptureConfiguration);
    }
}

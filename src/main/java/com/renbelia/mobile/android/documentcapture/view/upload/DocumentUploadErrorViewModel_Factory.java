/*
 * Builds DocumentUploadErrorViewModel instances from eight Providers, one per constructor
 * argument. get() resolves every Provider and passes the values to newInstance, which calls the
 * view model constructor directly. Code that already holds the dependencies can call newInstance
 * itself. The constructor and create only store the Providers, so nothing is resolved until get()
 * runs, and each get() returns a new view model.
 */
package com.renbelia.mobile.android.documentcapture.view.upload;

import javax.inject.Provider;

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

public final class DocumentUploadErrorViewModel_Factory implements Provider<DocumentUploadErrorViewModel> {
    /**
     * The eight Provider fields keep the same order as the constructor parameters and the
     * newInstance arguments; that position is what ties each Provider to its slot in the view
     * model constructor.
     */
    public final Provider<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider;
    public final Provider<SessionStatus> sessionStatusProvider;
    public final Provider<Mapper<Throwable, YdsFailure>> errorMapperProvider;
    public final Provider<DocumentFeatureErrorToSessionStatusTypeMapper> featureErrorMapperProvider;
    public final Provider<YdsFailureToFailureViewDataMapper> failureViewDataMapperProvider;
    public final Provider<DocumentTypeViewDataToEntityMapper> documentTypeMapperProvider;
    public final Provider<DocumentInformationAnalyticsTrackerHelper> analyticsTrackerHelperProvider;
    public final Provider<DocumentCaptureConfiguration> configurationProvider;

    @Override
    public DocumentUploadErrorViewModel get() {
        // Resolves the Providers from left to right, repository first and configuration last, so
        // any work a Provider does to build its object happens in that order. An exception from
        // one Provider stops the rest, and no view model is made.
        return newInstance(this.repositoryProvider.get(), this.sessionStatusProvider.get(), this.errorMapperProvider.get(), this.featureErrorMapperProvider.get(), this.failureViewDataMapperProvider.get(), this.documentTypeMapperProvider.get(), this.analyticsTrackerHelperProvider.get(), this.configurationProvider.get());
    }

    /**
     * Stores the Providers without calling them. appbarbinding through appbarbinding8 map to the
     * fields in order; for example, appbarbinding5 becomes failureViewDataMapperProvider and
     * appbarbinding8 becomes configurationProvider.
     */
    public DocumentUploadErrorViewModel_Factory(
            Provider<IDocumentResourceRepository<IDocumentResourceEntity>> appbarbinding,
            Provider<SessionStatus> appbarbinding2,
            Provider<Mapper<Throwable, YdsFailure>> appbarbinding3,
            Provider<DocumentFeatureErrorToSessionStatusTypeMapper> appbarbinding4,
            Provider<YdsFailureToFailureViewDataMapper> appbarbinding5,
            Provider<DocumentTypeViewDataToEntityMapper> appbarbinding6,
            Provider<DocumentInformationAnalyticsTrackerHelper> appbarbinding7,
            Provider<DocumentCaptureConfiguration> appbarbinding8) {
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
     * Static counterpart of the constructor, with the same parameter order; each call returns a
     * new factory holding the given eight Providers.
     */
    public static DocumentUploadErrorViewModel_Factory create(
            Provider<IDocumentResourceRepository<IDocumentResourceEntity>> appbarbinding,
            Provider<SessionStatus> appbarbinding2,
            Provider<Mapper<Throwable, YdsFailure>> appbarbinding3,
            Provider<DocumentFeatureErrorToSessionStatusTypeMapper> appbarbinding4,
            Provider<YdsFailureToFailureViewDataMapper> appbarbinding5,
            Provider<DocumentTypeViewDataToEntityMapper> appbarbinding6,
            Provider<DocumentInformationAnalyticsTrackerHelper> appbarbinding7,
            Provider<DocumentCaptureConfiguration> appbarbinding8) {
        return new DocumentUploadErrorViewModel_Factory(appbarbinding, appbarbinding2, appbarbinding3, appbarbinding4, appbarbinding5, appbarbinding6, appbarbinding7, appbarbinding8);
    }

    /**
     * Passes its arguments unchanged and in the same order to the view model constructor, so any
     * change to that constructor's parameter list must be mirrored here, in get(), in the
     * constructor and in create.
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

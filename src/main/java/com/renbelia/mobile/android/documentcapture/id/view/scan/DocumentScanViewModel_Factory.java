package com.renbelia.mobile.android.documentcapture.id.view.scan;

import a8.a_2;
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.id.domain.analytics.DocumentPageCaptureTracker;
import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureSaver;
import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureStorage;
import com.renbelia.mobile.android.documentcapture.id.domain2.GetNfcFlowTypeInteractor;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanConfigurationMapper;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanErrorToSessionStatusMapper;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanErrorToYotiDocsErrorMapper;
import com.renbelia.mobile.android.documentcapture.id.ui.IdDocumentScanResultViewDataToEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.verifydetails.BacCredentialMapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper;
import com.renbelia.mobile.android.yotisdkcore.debug.ForceIdDocumentsCameraErrorUseCase;

/**
 * Collects seventeen sources for DocumentScanViewModel. The fields are stored without type
 * arguments, so type checks happen only in get(), when each value is cast.
 */
public final class DocumentScanViewModel_Factory implements a_2 {
    public final a_2 cameraScanProvider;
    public final a_2 documentTypeProvider;
    public final a_2 scanUseCaseProvider;
    public final a_2 sessionStatusProvider;
    public final a_2 scanResultProvider;
    public final a_2 scanConfigurationViewDataProvider;
    public final a_2 pageScanReviewMapperProvider;
    public final a_2 scanResultsMapperProvider;
    public final a_2 captureMetadataProvider;
    public final a_2 scanErrorToEntityMapperProvider;
    public final a_2 exceptionToFailureMapperProvider;
    public final a_2 scanErrorToSessionStatusTypeMapperProvider;
    public final a_2 ydsFailureMapperProvider;
    public final a_2 idDocumentResourceMapperProvider;
    public final a_2 analyticsTrackerProvider;
    public final a_2 documentCaptureConfigurationProvider;
    public final a_2 forceIdCameraErrorUseCaseProvider;

    @Override
    public DocumentScanViewModel get() {
        // The arguments are positional: each field is cast to the type at the same position in
        // newInstance. The field names do not follow those types; for example, cameraScanProvider
        // yields the GetNfcFlowTypeInteractor. Any reordering must change the fields, the
        // constructor, create() and newInstance together. All seventeen types differ, so a
        // mismatched slot throws ClassCastException here. The cast to CaptureSaver.Factory cannot
        // check its IdScanConfigurationViewData type argument because of erasure, so a factory
        // with another type argument passes this cast. Every call reads all sources again and
        // builds a new view model, and nothing is cached.
        return newInstance((GetNfcFlowTypeInteractor) cameraScanProvider.get(),
                (CaptureStorage) documentTypeProvider.get(),
                (IdDocumentResourceRepository) scanUseCaseProvider.get(),
                (SessionStatus) sessionStatusProvider.get(),
                (BacCredentialMapper) scanResultProvider.get(),
                (CaptureSaver.Factory) scanConfigurationViewDataProvider.get(),
                (DocumentCaptureResultToPageScanReviewViewDataMapper) pageScanReviewMapperProvider.get(),
                (DocumentScanResultsToDocumentScanResultViewDataMapper) scanResultsMapperProvider.get(),
                (IdDocumentScanResultViewDataToEntityMapper) captureMetadataProvider.get(),
                (ScanErrorToYotiDocsErrorMapper) scanErrorToEntityMapperProvider.get(),
                (ExceptionToFailureMapper) exceptionToFailureMapperProvider.get(),
                (ScanErrorToSessionStatusMapper) scanErrorToSessionStatusTypeMapperProvider.get(),
                (YdsFailureToFailureViewDataMapper) ydsFailureMapperProvider.get(),
                (ScanConfigurationMapper) idDocumentResourceMapperProvider.get(),
                (DocumentPageCaptureTracker) analyticsTrackerProvider.get(),
                (DocumentCaptureConfiguration) documentCaptureConfigurationProvider.get(),
                (ForceIdDocumentsCameraErrorUseCase) forceIdCameraErrorUseCaseProvider.get());
    }

    /**
     * Only stores the sources and calls none of them, so nothing is created until get() runs.
     */
    public DocumentScanViewModel_Factory(a_2<GetNfcFlowTypeInteractor> cameraScanProvider,
            a_2<CaptureStorage> documentTypeProvider,
            a_2<IdDocumentResourceRepository> scanUseCaseProvider,
            a_2<SessionStatus> sessionStatusProvider,
            a_2<BacCredentialMapper> scanResultProvider,
            a_2<CaptureSaver.Factory<IdScanConfigurationViewData>> scanConfigurationViewDataProvider,
            a_2<DocumentCaptureResultToPageScanReviewViewDataMapper> pageScanReviewMapperProvider,
            a_2<DocumentScanResultsToDocumentScanResultViewDataMapper> scanResultsMapperProvider,
            a_2<IdDocumentScanResultViewDataToEntityMapper> captureMetadataProvider,
            a_2<ScanErrorToYotiDocsErrorMapper> scanErrorToEntityMapperProvider,
            a_2<ExceptionToFailureMapper> exceptionToFailureMapperProvider,
            a_2<ScanErrorToSessionStatusMapper> scanErrorToSessionStatusTypeMapperProvider,
            a_2<YdsFailureToFailureViewDataMapper> ydsFailureMapperProvider,
            a_2<ScanConfigurationMapper> idDocumentResourceMapperProvider,
            a_2<DocumentPageCaptureTracker> analyticsTrackerProvider,
            a_2<DocumentCaptureConfiguration> documentCaptureConfigurationProvider,
            a_2<ForceIdDocumentsCameraErrorUseCase> forceIdCameraErrorUseCaseProvider) {
        this.cameraScanProvider = cameraScanProvider;
        this.documentTypeProvider = documentTypeProvider;
        this.scanUseCaseProvider = scanUseCaseProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.scanResultProvider = scanResultProvider;
        this.scanConfigurationViewDataProvider = scanConfigurationViewDataProvider;
        this.pageScanReviewMapperProvider = pageScanReviewMapperProvider;
        this.scanResultsMapperProvider = scanResultsMapperProvider;
        this.captureMetadataProvider = captureMetadataProvider;
        this.scanErrorToEntityMapperProvider = scanErrorToEntityMapperProvider;
        this.exceptionToFailureMapperProvider = exceptionToFailureMapperProvider;
        this.scanErrorToSessionStatusTypeMapperProvider = scanErrorToSessionStatusTypeMapperProvider;
        this.ydsFailureMapperProvider = ydsFailureMapperProvider;
        this.idDocumentResourceMapperProvider = idDocumentResourceMapperProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.documentCaptureConfigurationProvider = documentCaptureConfigurationProvider;
        this.forceIdCameraErrorUseCaseProvider = forceIdCameraErrorUseCaseProvider;
    }

    /**
     * Parameter order is the same as the constructor's, and it is passed through unchanged.
     */
    public static DocumentScanViewModel_Factory create(a_2<GetNfcFlowTypeInteractor> cameraScanProvider,
            a_2<CaptureStorage> documentTypeProvider,
            a_2<IdDocumentResourceRepository> scanUseCaseProvider,
            a_2<SessionStatus> sessionStatusProvider, a_2<BacCredentialMapper> scanResultProvider,
            a_2<CaptureSaver.Factory<IdScanConfigurationViewData>> scanConfigurationViewDataProvider,
            a_2<DocumentCaptureResultToPageScanReviewViewDataMapper> pageScanReviewMapperProvider,
            a_2<DocumentScanResultsToDocumentScanResultViewDataMapper> scanResultsMapperProvider,
            a_2<IdDocumentScanResultViewDataToEntityMapper> captureMetadataProvider,
            a_2<ScanErrorToYotiDocsErrorMapper> scanErrorToEntityMapperProvider,
            a_2<ExceptionToFailureMapper> exceptionToFailureMapperProvider,
            a_2<ScanErrorToSessionStatusMapper> scanErrorToSessionStatusTypeMapperProvider,
            a_2<YdsFailureToFailureViewDataMapper> ydsFailureMapperProvider,
            a_2<ScanConfigurationMapper> idDocumentResourceMapperProvider,
            a_2<DocumentPageCaptureTracker> analyticsTrackerProvider,
            a_2<DocumentCaptureConfiguration> documentCaptureConfigurationProvider,
            a_2<ForceIdDocumentsCameraErrorUseCase> forceIdCameraErrorUseCaseProvider) {
        return new DocumentScanViewModel_Factory(cameraScanProvider, documentTypeProvider,
                scanUseCaseProvider, sessionStatusProvider, scanResultProvider,
                scanConfigurationViewDataProvider, pageScanReviewMapperProvider,
                scanResultsMapperProvider, captureMetadataProvider, scanErrorToEntityMapperProvider,
                exceptionToFailureMapperProvider, scanErrorToSessionStatusTypeMapperProvider,
                ydsFailureMapperProvider, idDocumentResourceMapperProvider,
                analyticsTrackerProvider, documentCaptureConfigurationProvider,
                forceIdCameraErrorUseCaseProvider);
    }

    /**
     * Builds the view model straight from ready-made dependencies, without going through the
     * sources. get() also delegates here, so this is the single place where the constructor is
     * called.
     */
    public static DocumentScanViewModel newInstance(GetNfcFlowTypeInteractor cameraScan,
            CaptureStorage documentType,
            IdDocumentResourceRepository scanUseCase,
            SessionStatus sessionStatus, BacCredentialMapper scanResult,
            CaptureSaver.Factory<IdScanConfigurationViewData> scanConfigurationViewData,
            DocumentCaptureResultToPageScanReviewViewDataMapper pageScanReviewMapper,
            DocumentScanResultsToDocumentScanResultViewDataMapper scanResultsMapper,
            IdDocumentScanResultViewDataToEntityMapper captureMetadata,
            ScanErrorToYotiDocsErrorMapper scanErrorToEntityMapper,
            ExceptionToFailureMapper exceptionToFailureMapper,
            ScanErrorToSessionStatusMapper scanErrorToSessionStatusTypeMapper,
            YdsFailureToFailureViewDataMapper ydsFailureMapper,
            ScanConfigurationMapper idDocumentResourceMapper,
            DocumentPageCaptureTracker analyticsTracker,
            DocumentCaptureConfiguration documentCaptureConfiguration,
            ForceIdDocumentsCameraErrorUseCase forceIdCameraErrorUseCase) {
        return new DocumentScanViewModel(cameraScan, documentType, scanUseCase, sessionStatus,
                scanResult, scanConfigurationViewData, pageScanReviewMapper,
                scanResultsMapper, captureMetadata, scanErrorToEntityMapper,
                exceptionToFailureMapper, scanErrorToSessionStatusTypeMapper, ydsFailureMapper,
                idDocumentResourceMapper, analyticsTracker, documentCaptureConfiguration,
                forceIdCameraErrorUseCase);
    }
}

/*
 * Supplies DocumentScanViewModel instances to the Dagger graph from seventeen stored providers.
 * The constructor, or create() which only forwards to it, saves each provider in a field without
 * calling it. get() then calls every provider once, casts each result to its parameter type and
 * hands the seventeen values to newInstance, which calls the DocumentScanViewModel constructor in
 * the same order. Two get() calls therefore give two view models, while whether they share a
 * dependency depends on how that dependency's provider is scoped. Go by the constructor parameter
 * types, not the field names, to know what each field carries.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;
import dagger.internal.Provider;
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

public final class DocumentScanViewModel_Factory implements Factory {
    /**
     * Supplies the GetNfcFlowTypeInteractor, the first DocumentScanViewModel constructor argument.
     */
    public final Provider cameraScanProvider;
    /**
     * Supplies the CaptureStorage, passed second.
     */
    public final Provider documentTypeProvider;
    /**
     * Supplies the IdDocumentResourceRepository, passed third.
     */
    public final Provider scanUseCaseProvider;
    /**
     * Supplies the SessionStatus, passed fourth.
     */
    public final Provider sessionStatusProvider;
    /**
     * Supplies the BacCredentialMapper, passed fifth.
     */
    public final Provider scanResultProvider;
    /**
     * Supplies a CaptureSaver.Factory parameterized with IdScanConfigurationViewData, passed
     * sixth; get() casts to the raw type, so that type argument is erased and not checked at run
     * time.
     */
    public final Provider scanConfigurationViewDataProvider;
    /**
     * Supplies the DocumentCaptureResultToPageScanReviewViewDataMapper, passed seventh.
     */
    public final Provider pageScanReviewMapperProvider;
    /**
     * Supplies the DocumentScanResultsToDocumentScanResultViewDataMapper, passed eighth.
     */
    public final Provider scanResultsMapperProvider;
    /**
     * Supplies the IdDocumentScanResultViewDataToEntityMapper, passed ninth.
     */
    public final Provider captureMetadataProvider;
    /**
     * Supplies the ScanErrorToYotiDocsErrorMapper, passed tenth.
     */
    public final Provider scanErrorToEntityMapperProvider;
    /**
     * Supplies the ExceptionToFailureMapper, passed eleventh.
     */
    public final Provider exceptionToFailureMapperProvider;
    /**
     * Supplies the ScanErrorToSessionStatusMapper, passed twelfth.
     */
    public final Provider scanErrorToSessionStatusTypeMapperProvider;
    /**
     * Supplies the YdsFailureToFailureViewDataMapper, passed thirteenth.
     */
    public final Provider ydsFailureMapperProvider;
    /**
     * Supplies the ScanConfigurationMapper, passed fourteenth.
     */
    public final Provider idDocumentResourceMapperProvider;
    /**
     * Supplies the DocumentPageCaptureTracker, passed fifteenth.
     */
    public final Provider analyticsTrackerProvider;
    /**
     * Supplies the DocumentCaptureConfiguration, passed sixteenth.
     */
    public final Provider documentCaptureConfigurationProvider;
    /**
     * Supplies the ForceIdDocumentsCameraErrorUseCase, passed last.
     */
    public final Provider forceIdCameraErrorUseCaseProvider;

    /**
     * Resolves every dependency afresh on each call, so a provider that builds new objects gives
     * each view model its own copy.
     */
    @Override
    public DocumentScanViewModel get() {
        // Providers are called in field order as the arguments are evaluated left to right, so any
        // provider with lazy setup or side effects runs in that order. Each cast is unchecked
        // against the raw field, so a binding of the wrong type throws ClassCastException here
        // rather than failing at compile time.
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
     * Only stores the providers, so no dependency is built until get() runs; these generic
     * parameter types are where the expected binding type of each field is declared.
     */
    public DocumentScanViewModel_Factory(Provider<GetNfcFlowTypeInteractor> cameraScanProvider,
            Provider<CaptureStorage> documentTypeProvider,
            Provider<IdDocumentResourceRepository> scanUseCaseProvider,
            Provider<SessionStatus> sessionStatusProvider,
            Provider<BacCredentialMapper> scanResultProvider,
            Provider<CaptureSaver.Factory<IdScanConfigurationViewData>> scanConfigurationViewDataProvider,
            Provider<DocumentCaptureResultToPageScanReviewViewDataMapper> pageScanReviewMapperProvider,
            Provider<DocumentScanResultsToDocumentScanResultViewDataMapper> scanResultsMapperProvider,
            Provider<IdDocumentScanResultViewDataToEntityMapper> captureMetadataProvider,
            Provider<ScanErrorToYotiDocsErrorMapper> scanErrorToEntityMapperProvider,
            Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider,
            Provider<ScanErrorToSessionStatusMapper> scanErrorToSessionStatusTypeMapperProvider,
            Provider<YdsFailureToFailureViewDataMapper> ydsFailureMapperProvider,
            Provider<ScanConfigurationMapper> idDocumentResourceMapperProvider,
            Provider<DocumentPageCaptureTracker> analyticsTrackerProvider,
            Provider<DocumentCaptureConfiguration> documentCaptureConfigurationProvider,
            Provider<ForceIdDocumentsCameraErrorUseCase> forceIdCameraErrorUseCaseProvider) {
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
     * Static entry point that forwards to the constructor; unlike the no-dependency factories in
     * this package, it returns a new factory on each call.
     */
    public static DocumentScanViewModel_Factory create(Provider<GetNfcFlowTypeInteractor> cameraScanProvider,
            Provider<CaptureStorage> documentTypeProvider,
            Provider<IdDocumentResourceRepository> scanUseCaseProvider,
            Provider<SessionStatus> sessionStatusProvider, Provider<BacCredentialMapper> scanResultProvider,
            Provider<CaptureSaver.Factory<IdScanConfigurationViewData>> scanConfigurationViewDataProvider,
            Provider<DocumentCaptureResultToPageScanReviewViewDataMapper> pageScanReviewMapperProvider,
            Provider<DocumentScanResultsToDocumentScanResultViewDataMapper> scanResultsMapperProvider,
            Provider<IdDocumentScanResultViewDataToEntityMapper> captureMetadataProvider,
            Provider<ScanErrorToYotiDocsErrorMapper> scanErrorToEntityMapperProvider,
            Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider,
            Provider<ScanErrorToSessionStatusMapper> scanErrorToSessionStatusTypeMapperProvider,
            Provider<YdsFailureToFailureViewDataMapper> ydsFailureMapperProvider,
            Provider<ScanConfigurationMapper> idDocumentResourceMapperProvider,
            Provider<DocumentPageCaptureTracker> analyticsTrackerProvider,
            Provider<DocumentCaptureConfiguration> documentCaptureConfigurationProvider,
            Provider<ForceIdDocumentsCameraErrorUseCase> forceIdCameraErrorUseCaseProvider) {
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
     * Builds the view model directly from ready values, bypassing the providers. Arguments are
     * passed by position, so their order must match the DocumentScanViewModel constructor, the
     * order listed on the fields above.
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

package com.renbelia.mobile.android.documentcapture.id.view.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.id.domain.analytics.DocumentPageCaptureTracker
import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureSaver
import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureStorage
import com.renbelia.mobile.android.documentcapture.id.domain2.GetNfcFlowTypeInteractor
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.id.scan.ScanConfigurationMapper
import com.renbelia.mobile.android.documentcapture.id.scan.ScanErrorToSessionStatusMapper
import com.renbelia.mobile.android.documentcapture.id.scan.ScanErrorToYotiDocsErrorMapper
import com.renbelia.mobile.android.documentcapture.id.ui.IdDocumentScanResultViewDataToEntityMapper
import com.renbelia.mobile.android.documentcapture.id.verifydetails.BacCredentialMapper
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureException
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotisdkcore.debug.ForceIdDocumentsCameraErrorUseCase
import kotlinx.coroutines.launch

/**
 * The scan of the chosen document: once the screen starts and the camera may be used, it reads the
 * document resource the capture created and gives the scanner its configuration; a page the
 * scanner captured goes to its review, and a scan that stops becomes the session's status and the
 * failure the screen shows.
 */
internal class DocumentScanViewModel(
    internal val getNfcFlowTypeInteractor: GetNfcFlowTypeInteractor,
    private val captureStorage: CaptureStorage,
    internal val idDocumentResourceRepository: IdDocumentResourceRepository,
    internal val sessionStatusManager: SessionStatus,
    private val bacCredentialMapper: BacCredentialMapper,
    private val captureSaverFactory: CaptureSaver.Factory<IdScanConfigurationViewData>,
    private val pageScanReviewMapper: DocumentCaptureResultToPageScanReviewViewDataMapper,
    private val scanResultsMapper: DocumentScanResultsToDocumentScanResultViewDataMapper,
    internal val documentScanResultViewDataMapper: IdDocumentScanResultViewDataToEntityMapper,
    private val scanErrorToYotiDocsErrorMapper: ScanErrorToYotiDocsErrorMapper,
    private val exceptionToFailureMapper: ExceptionToFailureMapper,
    private val scanErrorToSessionStatusMapper: ScanErrorToSessionStatusMapper,
    private val ydsFailureMapper: YdsFailureToFailureViewDataMapper,
    private val scanConfigurationMapper: ScanConfigurationMapper,
    private val analyticsTracker: DocumentPageCaptureTracker,
    private val documentCaptureConfiguration: DocumentCaptureConfiguration,
    internal val forceIdDocumentsCameraErrorUseCase: ForceIdDocumentsCameraErrorUseCase
) : ViewModel() {

    val scanStateLiveData = MutableLiveData<ScanState>(ScanState.Loading)
    val permissionEventLiveData = MutableLiveData<PermissionEvent?>()
    val navigationEventLiveData = MutableLiveData<NavigationEvent?>()

    /** The configuration the scanner was given; set once the resource is read. */
    lateinit var scanConfiguration: IdScanConfigurationViewData
        private set

    sealed class ViewEvent {
        /** The screen started; [cameraPermission] tells whether the camera may be used. */
        class ViewStarted(private val cameraPermission: () -> Boolean) : ViewEvent() {
            fun hasCameraPermission(): Boolean = cameraPermission()
        }

        object CameraPermissionGranted : ViewEvent()

        /** The scanner stopped with [exception]. */
        class CaptureError(val exception: Throwable) : ViewEvent()

        /** The scanner captured page [pageIndex]. */
        class PageCaptured(val result: DocumentCaptureResult, val pageIndex: Int, val isManualCapture: Boolean) : ViewEvent()

        /** Every page was captured and reviewed. */
        class CaptureCompleted(val results: List<DocumentCaptureResult>) : ViewEvent()

        /** The user kept the page under review ([confirmed]), or wants it taken again. */
        class PageReviewed(val confirmed: Boolean) : ViewEvent()
    }

    sealed class PermissionEvent {
        object RequestCameraPermission : PermissionEvent()
    }

    sealed class NavigationEvent {
        object NfcUserPrompt : NavigationEvent()
        object NfcCapture : NavigationEvent()
        class NextScreen(val data: DocumentScanResultViewData) : NavigationEvent()
    }

    fun postEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ViewStarted -> viewModelScope.launch { ViewStartedCoroutine(this@DocumentScanViewModel, event)(this) }
            ViewEvent.CameraPermissionGranted -> onCameraPermissionGranted()
            is ViewEvent.CaptureError -> setDocumentScanningError(event.exception)
            is ViewEvent.PageCaptured -> {
                pageUnderReview = event.result
                analyticsTracker.trackDocumentPageCapture(event.result, event.isManualCapture, event.pageIndex, scanConfiguration.resourceId)
                viewModelScope.launch { ReviewCoroutine(this@DocumentScanViewModel, event.result, event.pageIndex)(this) }
            }
            is ViewEvent.CaptureCompleted -> viewModelScope.launch {
                NavigateToNextScreenCoroutine(this@DocumentScanViewModel, scanResultsMapper.map(event.results))(this)
            }
            is ViewEvent.PageReviewed -> onPageReviewed(event.confirmed)
        }
    }

    /** The pages the user kept so far, in page order, and the one under review. */
    private val reviewedPages = mutableListOf<DocumentCaptureResult>()
    private var pageUnderReview: DocumentCaptureResult? = null

    /**
     * A kept page joins the reviewed ones: after the last page the capture is complete, else the
     * scanner takes the next page. A page to take again goes back to the scanner.
     */
    private fun onPageReviewed(confirmed: Boolean) {
        val review = (scanStateLiveData.value as? ScanState.ReviewScreen)?.pageReviewViewData ?: return
        val page = pageUnderReview ?: return
        pageUnderReview = null
        if (confirmed) reviewedPages += page
        if (confirmed && review.isLastPage) {
            postEvent(ViewEvent.CaptureCompleted(reviewedPages.toList()))
        } else {
            scanStateLiveData.value = ScanState.Scanning(scanConfiguration)
        }
    }

    fun onCameraPermissionGranted() {
        viewModelScope.launch { StartCaptureCoroutine(this@DocumentScanViewModel)(this) }
    }

    fun handleGetDocumentResourceSuccess(resource: IdDocumentResourceEntity) {
        scanConfiguration = scanConfigurationMapper.map(resource)
        scanStateLiveData.postValue(ScanState.Scanning(scanConfiguration))
    }

    /** The scan stops: the session records why, and the screen shows the failure. */
    fun setDocumentScanningError(throwable: Throwable) {
        val error = scanErrorToYotiDocsErrorMapper.map(throwable)
        sessionStatusManager.sessionStatus = scanErrorToSessionStatusMapper.map(error)
        scanStateLiveData.postValue(ScanState.Failure(ydsFailureMapper.map(exceptionToFailureMapper.map(error))))
    }

    fun mapResultToReviewViewData(
        scanConfiguration: IdScanConfigurationViewData,
        result: DocumentCaptureResult,
        pageIndex: Int
    ): PageScanReviewViewData = pageScanReviewMapper.map(scanConfiguration, result, pageIndex)

    fun handleReviewError(exception: IllegalArgumentException) {
        setDocumentScanningError(DocumentCaptureException.ScanResultConversionException(exception))
    }

    fun showNfcUserPrompt() {
        navigationEventLiveData.postValue(NavigationEvent.NfcUserPrompt)
    }

    fun startNfcCapture() {
        navigationEventLiveData.postValue(NavigationEvent.NfcCapture)
    }

    fun navigateToCaptureScreen(data: DocumentScanResultViewData) {
        navigationEventLiveData.postValue(NavigationEvent.NextScreen(data))
    }
}

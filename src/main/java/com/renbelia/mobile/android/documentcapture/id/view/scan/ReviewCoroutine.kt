/*
 * Builds review view data for one page of a capture result and posts a review screen state,
 * passing argument errors to the view model.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import kotlinx.coroutines.CoroutineScope

internal class ReviewCoroutine(private val viewModel: DocumentScanViewModel,
                               private val result: DocumentCaptureResult,
                               private val pageIndex: Int) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Only an IllegalArgumentException from mapping is caught, so in that case no review state
        // is posted; any other exception propagates out of invoke.
        try {
            viewModel.mapResultToReviewViewData(viewModel.scanConfiguration, result, pageIndex)
                .let { pageReviewViewData: PageScanReviewViewData ->
                    viewModel.scanStateLiveData.postValue(ScanState.ReviewScreen(pageReviewViewData))
                }
        } catch (exception: IllegalArgumentException) {
            viewModel.handleReviewError(exception)
        }
    }
}

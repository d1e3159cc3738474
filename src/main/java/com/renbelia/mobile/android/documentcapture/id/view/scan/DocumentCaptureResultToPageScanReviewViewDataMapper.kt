package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration

/**
 * The review of a captured page: its cropped image where the scan cropped it, else the whole
 * frame. A page index outside the configuration's pages is refused.
 */
class DocumentCaptureResultToPageScanReviewViewDataMapper(
    private val configuration: DocumentCaptureConfiguration
) {
    fun map(scanConfiguration: IdScanConfigurationViewData, result: DocumentCaptureResult, pageIndex: Int): PageScanReviewViewData {
        require(pageIndex in scanConfiguration.documentConfig.indices) { "No page $pageIndex in ${scanConfiguration.resourceId}" }
        return PageScanReviewViewData(
            pageIndex = pageIndex,
            pageCount = scanConfiguration.documentConfig.size,
            imagePath = result.media?.croppedDocumentImage ?: result.media?.mainImage,
            pageLabelRes = scanConfiguration.documentConfig[pageIndex].subtitle
        )
    }
}

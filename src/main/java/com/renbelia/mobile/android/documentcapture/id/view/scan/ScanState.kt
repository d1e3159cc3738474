package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.yotisdkcore.core.view.FailureViewData

/**
 * What the scan screen shows: nothing yet while the resource is read, the scanner for the
 * resource's configuration, the review of a captured page, or the failure that stopped the scan.
 */
sealed class ScanState {
    object Loading : ScanState()
    data class Scanning(val configuration: IdScanConfigurationViewData) : ScanState()
    data class ReviewScreen(val pageReviewViewData: PageScanReviewViewData) : ScanState()
    data class Failure(val failureViewData: FailureViewData) : ScanState()
}

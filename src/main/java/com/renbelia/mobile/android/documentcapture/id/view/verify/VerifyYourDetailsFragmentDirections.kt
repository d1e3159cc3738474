/*
 * Gives this screen its navigation actions. Both are global actions that forward their arguments
 * unchanged to IdDocumentCaptureNavGraphDirections, so the destinations and bundles are defined
 * there. The private constructor leaves the companion functions as the only way to use the class.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify

import androidx.navigation.NavDirections
import com.renbelia.mobile.android.documentcapture.id.IdDocumentCaptureNavGraphDirections
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.id.view.upload.TextExtractionUploadFailureType

class VerifyYourDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * The error screen gets both the failure type and the scan result.
     */
    fun actionGlobalToDocumentTextExtractionError(
      documentTextExtractionError: TextExtractionUploadFailureType.DocumentTextExtractionError,
      documentScanResultViewData: DocumentScanResultViewData
    ): NavDirections = IdDocumentCaptureNavGraphDirections.actionGlobalToDocumentTextExtractionError(documentTextExtractionError,
        documentScanResultViewData)

    fun actionGlobalToScan(idScanConfigurationViewData: IdScanConfigurationViewData): NavDirections
        = IdDocumentCaptureNavGraphDirections.actionGlobalToScan(idScanConfigurationViewData)
  }
}
